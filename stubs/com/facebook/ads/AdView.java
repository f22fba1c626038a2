/* Stand-in for the Facebook Audience Network SDK: it serves only the ad handed to NativeAd.served, else no fill. */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public final class AdView extends RelativeLayout implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (NativeAd.served == null) {
            adListener.onError(this, AdError.NO_FILL);
            return;
        }
        setOnClickListener(v -> adListener.onAdClicked(this));
        adListener.onAdLoaded(this);
    }
}
