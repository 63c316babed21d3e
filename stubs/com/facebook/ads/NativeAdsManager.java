// Stand-in for Facebook Audience Network, which no registry here serves: the types the app names, showing nothing.
package com.facebook.ads;

public class NativeAdsManager {
}
