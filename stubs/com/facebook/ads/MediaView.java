// Stand-in for the Facebook Audience Network media view (ad service, not rebuilt here): a
// placeholder band in place of the ad's picture.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setBackgroundColor(0xFF6D84B4);
    }
}
