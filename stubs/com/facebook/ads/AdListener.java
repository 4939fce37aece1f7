// Stand-in for the Facebook Audience Network ad listener (ad service, not rebuilt here).
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);
}
