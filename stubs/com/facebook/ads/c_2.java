// Stand-in for the Facebook Audience Network ad-choices view (ad service, not rebuilt here): a
// small placeholder square.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class c_2 extends View {
    public c_2(Context context, k nativeAd, boolean expandable) {
        super(context);
        setBackgroundColor(0xFF8A9BB8);
        setLayoutParams(new LinearLayout.LayoutParams(40, 40));
    }
}
