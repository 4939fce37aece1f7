// Stand-in for the Facebook Audience Network ad-choices view (ad service, not rebuilt here): a
// small placeholder square.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setBackgroundColor(0xFF8A9BB8);
        setLayoutParams(new LinearLayout.LayoutParams(40, 40));
    }
}
