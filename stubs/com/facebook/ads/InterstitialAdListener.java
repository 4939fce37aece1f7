// Stand-in for the Facebook Audience Network full-screen ad listener (ad service, not rebuilt here).
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onInterstitialDisplayed(Ad ad);
}
