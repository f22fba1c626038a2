/* Stand-in for the Facebook Audience Network SDK: it serves only the ad handed to NativeAd.served, else no fill. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.internal.api.NativeAdBaseApi;
import com.mopub.nativeads.NativeImageHelper;

import java.util.ArrayList;
import java.util.List;

public final class NativeAd implements Ad {
    /** The ad that a test or an example hands the SDK; null: no fill. */
    public static NativeAd served;

    private String advertiserName;
    private String adBodyText;
    private String adCallToAction;
    private String iconUrl;
    private NativeAdListener adListener;
    private final List<View> registered = new ArrayList<>();

    public NativeAd(String advertiserName, String adBodyText, String adCallToAction, String iconUrl) {
        this.advertiserName = advertiserName;
        this.adBodyText = adBodyText;
        this.adCallToAction = adCallToAction;
        this.iconUrl = iconUrl;
    }

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        NativeAd ad = served;
        if (ad == null) {
            adListener.onError(this, AdError.NO_FILL);
            return;
        }
        advertiserName = ad.advertiserName;
        adBodyText = ad.adBodyText;
        adCallToAction = ad.adCallToAction;
        iconUrl = ad.iconUrl;
        adListener.onAdLoaded(this);
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return adBodyText;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public NativeAdBaseApi getInternalNativeAd() {
        return () -> () -> iconUrl;
    }

    /** Shows the icon in {@code adIconView}; a click on {@code view} or a clickable view reaches the listener. */
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView, List<View> clickableViews) {
        if (iconUrl != null) {
            NativeImageHelper.loadImageView(iconUrl, adIconView);
        }
        registered.add(view);
        registered.addAll(clickableViews);
        for (View v : registered) {
            v.setOnClickListener(clicked -> adListener.onAdClicked(this));
        }
    }

    public void unregisterView() {
        for (View v : registered) {
            v.setOnClickListener(null);
        }
        registered.clear();
    }
}
