// Stand-in for the Facebook Audience Network ad listener (ad service, not rebuilt here).
package com.facebook.ads;

public interface a_2 {
    void onAdLoaded(b_2 ad);
}
