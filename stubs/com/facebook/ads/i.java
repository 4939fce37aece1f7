// Stand-in for the Facebook Audience Network full-screen ad (ad service, not rebuilt here): no ad
// is ever loaded, so showing it shows nothing.
package com.facebook.ads;

import android.content.Context;

public class i implements b_2 {
    public i(Context context, String placementId) {
    }

    public void a(j listener) {
    }

    public void a() {
    }

    public void b() {
    }
}
