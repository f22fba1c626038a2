/* Stand-in for the Facebook Audience Network SDK: it serves only the ad handed to NativeAd.served, else no fill. */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
