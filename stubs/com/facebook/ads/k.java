// Stand-in for the Facebook Audience Network native ad (an ad service that is not rebuilt here):
// it "loads" at once with placeholder words and a placeholder icon so the app's ad code runs.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class k implements com.facebook.ads.b_2 {
    public enum b_2 { d }

    private a_2 listener;

    public k(Context context, String placementId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad: reports it loaded on the main thread. */
    public void a(b_2 mediaCache) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(k.this);
                }
            }
        });
    }

    public String d() {
        return "Sponsored app";
    }

    public String g() {
        return "Placeholder ad";
    }

    public String e() {
        return "An ad stands here in the real app.";
    }

    public String f() {
        return "Install";
    }

    public Drawable b() {
        return new ColorDrawable(0xFF3B5998);
    }

    public static void a(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }

    public void a(View view, List<View> clickableViews) {
    }

    public void m() {
    }
}
