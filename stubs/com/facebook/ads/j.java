// Stand-in for the Facebook Audience Network full-screen ad listener (ad service, not rebuilt here).
package com.facebook.ads;

public interface j {
    void onInterstitialDismissed(b_2 ad);

    void onError(b_2 ad, d_2 adError);

    void onAdLoaded(b_2 ad);

    void onAdClicked(b_2 ad);

    void onInterstitialDisplayed(b_2 ad);
}
