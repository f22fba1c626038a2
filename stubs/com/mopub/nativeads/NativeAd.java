/* Stand-in for the MoPub SDK: it serves only the ad handed to MoPubNative.served, else no fill. */
package com.mopub.nativeads;

import android.view.View;

public final class NativeAd {
    private final BaseNativeAd baseNativeAd;
    private MoPubNativeEventListener eventListener;

    NativeAd(BaseNativeAd baseNativeAd) {
        this.baseNativeAd = baseNativeAd;
    }

    public BaseNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** A click on {@code view} reaches the event listener. */
    public void prepare(View view) {
        view.setOnClickListener(eventListener::onClick);
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
