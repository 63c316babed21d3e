// Stand-in for the AppLovin MAX SDK, which no registry here serves: it gives blank ads.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public static AppLovinSdk getInstance(Context context) {
        // A new object each call; the SDK returns one shared instance.
        return new AppLovinSdk();
    }

    public void setMediationProvider(String provider) {
    }

    /** Calls back later on the main looper, as the SDK does once it is ready. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
