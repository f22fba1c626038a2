/* Stand-in for the MoPub SDK: it serves only the ad handed to MoPubNative.served, else no fill. */
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

import com.mopub.nativeads.MoPubNative;

public final class MoPubView extends FrameLayout {
    private BannerAdListener bannerAdListener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setBannerAdListener(BannerAdListener bannerAdListener) {
        this.bannerAdListener = bannerAdListener;
    }

    /**
     * Fill here depends only on MoPubNative.served, and the ad unit id is ignored; MoPub requests
     * a banner for that unit.
     */
    public void loadAd() {
        if (MoPubNative.served == null) {
            bannerAdListener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
            return;
        }
        setOnClickListener(v -> bannerAdListener.onBannerClicked(this));
        bannerAdListener.onBannerLoaded(this);
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
