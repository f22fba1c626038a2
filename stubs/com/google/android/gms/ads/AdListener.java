/* Stand-in for the Google Mobile Ads SDK: it serves only the ad handed to AdLoader.served, else no fill. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }
}
