// The image-loading calls the app makes, under the names it calls them by, handed on to Glide 3.7.0.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class g_2 {
    private final RequestManager manager;
    private DrawableRequestBuilder<?> request;

    private g_2(RequestManager manager) {
        this.manager = manager;
    }

    public static g_2 c(Context context) {
        return new g_2(Glide.with(context));
    }

    public static g_2 a(Activity activity) {
        return new g_2(Glide.with(activity));
    }

    public g_2 a(String model) {
        request = manager.load(model);
        return this;
    }

    public g_2 a(Uri model) {
        request = manager.load(model);
        return this;
    }

    public g_2 a() {
        request = request.dontAnimate();
        return this;
    }

    public g_2 h() {
        request = request.dontTransform();
        return this;
    }

    public g_2 a(boolean skipMemoryCache) {
        request = request.skipMemoryCache(skipMemoryCache);
        return this;
    }

    public g_2 a(int width, int height) {
        request = request.override(width, height);
        return this;
    }

    public g_2 a(int placeholderResId) {
        request = request.placeholder(placeholderResId);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
