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

public class NativeAd implements Ad {
    public enum MediaCacheFlag { ALL }

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad: reports it loaded on the main thread. */
    public void loadAd(MediaCacheFlag mediaCache) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdTitle() {
        return "Sponsored app";
    }

    public String getAdSocialContext() {
        return "Placeholder ad";
    }

    public String getAdBody() {
        return "An ad stands here in the real app.";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public Drawable getAdIcon() {
        return new ColorDrawable(0xFF3B5998);
    }

    public static void downloadAndDisplayImage(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }

    /**
     * Empty here; in Audience Network this makes the views open the ad on click.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
