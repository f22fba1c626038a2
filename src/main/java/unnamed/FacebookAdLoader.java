/*
 * Loads Facebook Audience Network banner, native and interstitial ads and reports each outcome to
 * the shared callback and tracker. Every load builds a Facebook ad object, attaches a listener,
 * then requests the ad. Success wraps the rendered view in an AdResult for callback.onLoaded, and
 * clicks go to callback.onClicked. On the first error of each ad kind, the same request is handed
 * to a MoPub or AdMob loader built with the same application, network name, callback and tracker,
 * so the fallback result reaches the same callback. Three per-instance counters limit this to one
 * fallback per ad kind for the life of the loader.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.internal.api.NativeAdBaseApi;
import com.facebook.ads.internal.api.NativeAdImageApi;
import com.mopub.nativeads.NativeImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Passes application, adNetwork, callback and tracker to the base constructor and reads them
 * inside every listener below.
 */
public final class FacebookAdLoader extends BaseAdLoader {

    /**
     * Holds the view inflated by the latest interstitial load. Each interstitial onAdLoaded
     * replaces it, so an earlier interstitial's view is no longer referenced here.
     */
    View nativeView = null;
    /**
     * These counters are never reset. After one banner error has triggered a fallback, later
     * banner errors on this same instance are only logged, with no fallback and no trackError. The
     * native and interstitial counters work the same way for their own ad kinds.
     */
    int bannerRetryCount = 0;
    int nativeRetryCount = 0;
    int interstitialRetryCount = 0;

    public FacebookAdLoader(Application application, String adNetwork, AdRequest2 callback, Tracker tracker) {
        super(application, adNetwork, callback, tracker);
    }

    @Override
    public final void loadBanner(final AdRequests.AdSlot adSlot) {
        // The banner is requested at the fixed 50-dp-high size, using the slot's banner placement
        // id.
        final AdView adView = new AdView(application, adSlot.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                DebugLog.log(Strings.get("") + bannerRetryCount);
                // Fall back to another network once
                if (bannerRetryCount == 0) {
                    bannerRetryCount++;
                    // Both arms of this test make the same choice: MoPub when AdUtils.isEnabled
                    // returns false, AdMob otherwise. The fallback loader gets the original
                    // adSlot, so it requests the same slot from the other network.
                    if (Strings.get("").equals(adNetwork)) {
                        AdUtils.getInstance();
                        if (!AdUtils.isEnabled(Strings.get(""), adNetwork, Strings.get(""))) {
                            MoPubAdLoader moPubAdLoader = new MoPubAdLoader(application, adNetwork, callback, tracker);
                            moPubAdLoader.loadBanner(adSlot);
                        } else {
                            AdMobAdLoader adMobAdLoader = new AdMobAdLoader(application, adNetwork, callback, tracker);
                            adMobAdLoader.loadBanner(adSlot);
                        }
                    } else {
                        AdUtils.getInstance();
                        if (!AdUtils.isEnabled(Strings.get(""), adNetwork, Strings.get(""))) {
                            MoPubAdLoader moPubAdLoader = new MoPubAdLoader(application, adNetwork, callback, tracker);
                            moPubAdLoader.loadBanner(adSlot);
                        } else {
                            AdMobAdLoader adMobAdLoader = new AdMobAdLoader(application, adNetwork, callback, tracker);
                            adMobAdLoader.loadBanner(adSlot);
                        }
                    }
                    // The error is sent to the tracker only on the first failure, after the
                    // fallback has been started. Later failures reach only the debug log.
                    tracker.trackError(Strings.get(""), adError.getErrorMessage());
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                callback.onClicked();
                tracker.trackClick(Strings.get(""));
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The AdView itself becomes the result view. The receiver of the AdResult is
                // responsible for showing it.
                tracker.trackLoad(Strings.get(""));
                AdResult result = new AdResult(adView, adNetwork, tracker, Strings.get(""));
                callback.onLoaded(result);
            }
        });
        // The request is made only after the listener is attached, so every load, error and click
        // callback reaches it.
        adView.loadAd();
    }

    @Override
    public final void loadNative(final AdRequests.AdSlot adSlot, final int layout) {
        // A new NativeAd is created for each call, so overlapping calls do not share ad state.
        // They do share nativeRetryCount.
        final NativeAd nativeAd = new NativeAd(application, adSlot.nativePlacementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores load events for any ad other than the one this call requested.
                if (nativeAd != ad) {
                    return;
                }
                // Unregister the previously registered view
                nativeAd.unregisterView();
                // The layout is inflated with no parent, so the view comes back unattached. Its
                // root layout params are not resolved against a container.
                LayoutInflater inflater = LayoutInflater.from(application);
                // Inflate the ad view
                View adView = inflater.inflate(layout, null);

                // If the layout lacks any of these ids, findViewById returns null and the first
                // setText throws. That exception is only logged, and the partly filled view is
                // still delivered below.
                try {
                    ImageView nativeAdIcon = adView.findViewById(R.id.native_icon_image);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_title);
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    TextView nativeAdBody = adView.findViewById(R.id.native_text);
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    TextView nativeAdCallToAction = adView.findViewById(R.id.native_cta);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

                    // Icon, title, body, call-to-action and media view are all registered as click
                    // targets. A tap on any of them reaches onAdClicked.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdBody);
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdMedia);

                    // The media view and icon view are handed to the SDK separately so it can fill
                    // them with the ad's media and icon.
                    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

                } catch (Exception e) {
                    ErrorLogger.log(Strings.get(""), Strings.get(""), e.getMessage());
                }

                // This runs even when the binding above failed, so callers can receive a view with
                // empty fields.
                tracker.trackLoad(Strings.get(""));
                AdResult result = new AdResult(adView, adNetwork, tracker, Strings.get(""));
                callback.onLoaded(result);
            }

            @Override
            public void onAdClicked(Ad ad) {

                callback.onClicked();
                tracker.trackClick(Strings.get(""));
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Same one-time fallback as the banner. The fallback loader gets the same layout
                // resource, so its view is built from the same layout.
                DebugLog.log(Strings.get("") + nativeRetryCount);
                // Fall back to another network once
                if (nativeRetryCount == 0) {
                    nativeRetryCount++;
                    if (Strings.get("").equals(adNetwork)) {
                        AdUtils.getInstance();
                        if (!AdUtils.isEnabled(Strings.get(""), adNetwork, Strings.get(""))) {
                            MoPubAdLoader moPubAdLoader = new MoPubAdLoader(application, adNetwork, callback, tracker);
                            moPubAdLoader.loadNative(adSlot, layout);
                        } else {
                            AdMobAdLoader adMobAdLoader = new AdMobAdLoader(application, adNetwork, callback, tracker);
                            adMobAdLoader.loadNative(adSlot, layout);
                        }
                    } else {
                        AdUtils.getInstance();
                        if (!AdUtils.isEnabled(Strings.get(""), adNetwork, Strings.get(""))) {
                            MoPubAdLoader moPubAdLoader = new MoPubAdLoader(application, adNetwork, callback, tracker);
                            moPubAdLoader.loadNative(adSlot, layout);
                        } else {
                            AdMobAdLoader adMobAdLoader = new AdMobAdLoader(application, adNetwork, callback, tracker);
                            adMobAdLoader.loadNative(adSlot, layout);
                        }
                    }
                    tracker.trackError(Strings.get(""), adError.getErrorMessage());
                }
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        // The listener is attached first, so the load result always passes through the checks
        // above.
        nativeAd.loadAd();
    }

    @Override
    public final void loadInterstitial(final AdRequests.AdSlot adSlot) {
        // The interstitial is requested as a native ad using the slot's native placement id and
        // rendered into a full-screen layout chosen below.
        final NativeAd nativeAd = new NativeAd(application, adSlot.nativePlacementId);
        // The callback is stored in a singleton config before loading, so code outside this class
        // can reach it. A later interstitial call on any loader overwrites it.
        AdsSettings.Config.getInstance().interstitialCallback = callback;

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

                if (nativeAd != ad) {
                    return;
                }
                // Pick one of three interstitial layouts at random
                int position = new Random().nextInt(3);
                // nextInt(3) returns 0, 1 or 2 with equal chance. For example, 1 selects the _1
                // layout, and any value other than 0 or 1 falls to the _2 layout.
                if (position == 0) {
                    nativeView = LayoutInflater.from(application).inflate(R.layout.piesdk_layout_interstitial_native, null);
                } else if (position == 1) {
                    nativeView = LayoutInflater.from(application).inflate(R.layout.piesdk_layout_interstitial_native_1, null);
                } else {
                    nativeView = LayoutInflater.from(application).inflate(R.layout.piesdk_layout_interstitial_native_2, null);
                }

                // When the internal ad and a non-empty icon URL both exist, the icon image is
                // loaded from that URL into sdk_new_ad_icon. If either is missing, that view keeps
                // the layout's default content.
                NativeAdBaseApi nativeAdBase = nativeAd.getInternalNativeAd();
                if (nativeAdBase != null) {
                    NativeAdImageApi adImageApi = nativeAdBase.getAdIcon();
                    if (adImageApi != null && !TextUtils.isEmpty(adImageApi.getUrl())) {
                        NativeImageHelper.loadImageView(adImageApi.getUrl(), nativeView.findViewById(R.id.sdk_new_ad_icon));
                    }
                }

                // The same binding as the native path. A missing id in the chosen layout is
                // logged, and the view is still delivered.
                try {
                    ImageView nativeAdIcon = nativeView.findViewById(R.id.native_icon_image);
                    TextView nativeAdTitle = nativeView.findViewById(R.id.native_title);
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    TextView nativeAdBody = nativeView.findViewById(R.id.native_text);
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    TextView nativeAdCallToAction = nativeView.findViewById(R.id.native_cta);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    MediaView nativeAdMedia = nativeView.findViewById(R.id.native_ad_media);

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdBody);
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdMedia);

                    nativeAd.registerViewForInteraction(nativeView, nativeAdMedia, nativeAdIcon, clickableViews);

                } catch (Exception e) {
                    ErrorLogger.log(Strings.get(""), Strings.get(""), e.getMessage());
                }

                // The result takes the nativeView field, which at this point holds the layout
                // inflated in this callback.
                AdResult result = new AdResult(nativeView, adNetwork, tracker, Strings.get(""));
                tracker.trackLoad(Strings.get(""));
                callback.onLoaded(result);
            }

            @Override
            public void onAdClicked(Ad ad) {
                callback.onClicked();
                tracker.trackClick(Strings.get(""));
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Same one-time fallback, tracked by interstitialRetryCount. The fallback loader's
                // interstitial goes to the same callback that was stored in the singleton config
                // above.
                DebugLog.log(Strings.get("") + interstitialRetryCount);
                // Fall back to another network once
                if (interstitialRetryCount == 0) {
                    interstitialRetryCount++;
                    if (Strings.get("").equals(adNetwork)) {
                        AdUtils.getInstance();
                        if (!AdUtils.isEnabled(Strings.get(""), adNetwork, Strings.get(""))) {
                            MoPubAdLoader moPubAdLoader = new MoPubAdLoader(application, adNetwork, callback, tracker);
                            moPubAdLoader.loadInterstitial(adSlot);
                        } else {
                            AdMobAdLoader adMobAdLoader = new AdMobAdLoader(application, adNetwork, callback, tracker);
                            adMobAdLoader.loadInterstitial(adSlot);
                        }
                    } else {
                        AdUtils.getInstance();
                        if (!AdUtils.isEnabled(Strings.get(""), adNetwork, Strings.get(""))) {
                            MoPubAdLoader moPubAdLoader = new MoPubAdLoader(application, adNetwork, callback, tracker);
                            moPubAdLoader.loadInterstitial(adSlot);
                        } else {
                            AdMobAdLoader adMobAdLoader = new AdMobAdLoader(application, adNetwork, callback, tracker);
                            adMobAdLoader.loadInterstitial(adSlot);
                        }
                    }
                    tracker.trackError(Strings.get(""), adError.getErrorMessage());
                }
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

}
