/* Stand-in for the Google Mobile Ads SDK: it serves only the ad handed to AdLoader.served, else no fill. */
package com.google.android.gms.ads;

public final class VideoOptions {

    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
