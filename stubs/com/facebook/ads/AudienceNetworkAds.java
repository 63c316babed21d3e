// Stand-in for Facebook Audience Network, which no registry here serves: the types the app names, showing nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the real call initializes the SDK.
     */
    public static void initialize(Context context) {
    }
}
