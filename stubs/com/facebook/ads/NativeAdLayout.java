// Stand-in for Facebook Audience Network, which no registry here serves: the types the app names, showing nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
