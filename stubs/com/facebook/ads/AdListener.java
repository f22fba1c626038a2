/* Stand-in for the Facebook Audience Network SDK: it serves only the ad handed to NativeAd.served, else no fill. */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
