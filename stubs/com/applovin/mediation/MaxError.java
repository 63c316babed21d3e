// Stand-in for the AppLovin MAX SDK, which no registry here serves: it gives blank ads.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();

    Object getWaterfall();
}
