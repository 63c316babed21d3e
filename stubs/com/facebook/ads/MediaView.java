// Stand-in for Facebook Audience Network, which no registry here serves: the types the app names, showing nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }
}
