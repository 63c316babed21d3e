// Stand-in for the AppLovin MAX SDK, which no registry here serves: it gives blank ads.
package com.applovin.sdk;

public class AppLovinMediationProvider {
    public static final String MAX = "max";
}
