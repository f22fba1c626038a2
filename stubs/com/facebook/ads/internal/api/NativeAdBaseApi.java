/* Stand-in for the Facebook Audience Network SDK: it serves only the ad handed to NativeAd.served, else no fill. */
package com.facebook.ads.internal.api;

public interface NativeAdBaseApi {

    NativeAdImageApi getAdIcon();
}
