// Stand-in for the Facebook Audience Network full-screen ad (ad service, not rebuilt here): a load
// succeeds on the main thread, and showing a loaded ad puts up a plain full-screen placeholder.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;
    private Dialog shown;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad: reports it loaded on the main thread, unless it was destroyed first. */
    public void loadAd() {
        // Always succeeds, unlike Audience Network, whose load can fail and then calls onError.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    loaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    /** Shows the loaded ad once; does nothing before a load. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        shown = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        shown.setContentView(text);
        shown.show();
    }

    /** Destroys the ad, closing it if it shows. */
    public void destroy() {
        listener = null;
        if (shown != null) {
            shown.dismiss();
        }
    }
}
