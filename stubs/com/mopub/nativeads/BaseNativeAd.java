/* Stand-in for the MoPub SDK: it serves only the ad handed to MoPubNative.served, else no fill. */
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
