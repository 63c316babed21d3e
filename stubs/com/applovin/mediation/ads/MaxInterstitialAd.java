// Stand-in for the AppLovin MAX SDK, which no registry here serves: it gives blank ads.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/** An interstitial that is ready once loaded; showing it reports a display and shows nothing. */
public class MaxInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded(new MaxAd() {
            });
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Shows nothing and never calls onAdHidden, which the SDK calls when the ad closes.
     */
    public void showAd() {
        ready = false;
        MaxAdListener shown = listener;
        handler.post(() -> shown.onAdDisplayed(new MaxAd() {
        }));
    }

    public void destroy() {
    }
}
