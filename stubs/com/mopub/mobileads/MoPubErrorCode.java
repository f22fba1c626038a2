/* Stand-in for the MoPub SDK: it serves only the ad handed to MoPubNative.served, else no fill. */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
