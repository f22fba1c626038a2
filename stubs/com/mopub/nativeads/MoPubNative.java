/* Stand-in for the MoPub SDK: it serves only the ad handed to MoPubNative.served, else no fill. */
package com.mopub.nativeads;

import android.content.Context;

public final class MoPubNative {
    /** The ad that a test or an example hands the SDK; null: no fill. */
    public static StaticNativeAd served;

    private final MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeRequest() {
        if (served == null) {
            listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
        } else {
            listener.onNativeLoad(new NativeAd(served));
        }
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
