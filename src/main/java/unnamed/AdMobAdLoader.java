/*
 * Loads AdMob banner, native and native-backed interstitial ads for an ad slot and reports the
 * outcome through the callback and tracker inherited from BaseAdLoader. Each load method builds
 * the target view, attaches an AdListener and starts one request. On success the listener tracks a
 * load and passes an AdResult wrapping the view to callback.onLoaded, and leaving the app counts
 * as a click. On the first failure of each ad type for this loader instance, it may start the same
 * request through a FacebookAdLoader and tracks an error, using three per-type fail counters as
 * the only state shared with the listeners. The native and interstitial paths fill an inflated
 * layout from the UnifiedNativeAd before registering the ad with setNativeAd.
 */
package unnamed;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Random;

public final class AdMobAdLoader extends BaseAdLoader {

    /**
     * Per-instance failure counters, one per ad type. Each starts at zero and is only ever raised
     * to 1 on the first failure, with no reset here, so each ad type falls back and tracks an
     * error at most once for the life of this loader.
     */
    int bannerFailCount = 0;
    int nativeFailCount = 0;
    int interstitialFailCount = 0;

    /**
     * Passes everything to BaseAdLoader; the application, adNetwork, callback and tracker used
     * unqualified by the listeners below come from there.
     */
    public AdMobAdLoader(Application application, String adNetwork, final AdRequest2 callback, Tracker tracker) {
        super(application, adNetwork, callback, tracker);
    }

    @Override
    public void loadBanner(final AdRequests.AdSlot slot) {
        final AdView adView = new AdView(application);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(slot.bannerUnitId);
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd is called, so no load or failure event can arrive
        // without it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Logs the current count, which is 0 on the first failure and 1 on every later
                // one.
                DebugLog.log(Strings.get("")+bannerFailCount);
                // The counter is raised before the fallback starts, so any later failure on this
                // loader only logs and skips both the fallback and the error tracking.
                if (bannerFailCount == 0) {
                    bannerFailCount++;
                    // Both branches ask AdUtils.isEnabled with this loader's adNetwork and, when
                    // it returns true, build a FacebookAdLoader with the same application,
                    // network, callback and tracker, so a fallback ad that loads is reported to
                    // the same callback.
                    if (Strings.get("").equals(adNetwork)) {
                        AdUtils.getInstance();
                        if (AdUtils.isEnabled(Strings.get(""), adNetwork, Strings.get(""))) {
                            FacebookAdLoader facebookAdLoader = new FacebookAdLoader(application, adNetwork, callback, tracker);
                            facebookAdLoader.loadBanner(slot);
                        }
                    } else {
                        AdUtils.getInstance();
                        if (AdUtils.isEnabled(Strings.get(""), adNetwork, Strings.get(""))) {
                            FacebookAdLoader facebookAdLoader = new FacebookAdLoader(application, adNetwork, callback, tracker);
                            facebookAdLoader.loadBanner(slot);
                        }
                    }
                    String error;
                    // Turns the AdMob error code into a label for tracking; any code other than
                    // the four listed gets the default label.
                    switch (errorCode) {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            error = Strings.get("");
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            error = Strings.get("");
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            error = Strings.get("");
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            error = Strings.get("");
                            break;
                        default:
                            error = Strings.get("");
                            break;
                    }
                    // The error is tracked whether or not a fallback request was started.
                    tracker.trackError(Strings.get(""), error);
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the app is treated as a click: the callback is told first, then the
                // click is tracked.
                callback.onClicked();
                tracker.trackClick(Strings.get(""));
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Tracks the load, then hands the callback an AdResult around the same AdView that
                // made the request, so that instance is the one to display.
                tracker.trackLoad(Strings.get(""));
                callback.onLoaded(new AdResult(adView, adNetwork, tracker, Strings.get("")));
            }
        });
        adView.loadAd(adRequest);
    }

    @Override
    public void loadNative(final AdRequests.AdSlot slot, final int layout) {
        final UnifiedNativeAdView adView = new UnifiedNativeAdView(application);
        final NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        builder.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT);

        final VideoOptions videoOptions = new VideoOptions.Builder().build();
        // The options given to the loader carry only default video options.
        final NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        final AdLoader adLoader = new AdLoader.Builder(application, slot.nativeUnitId).forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Inflates with adView as parent only to build layout params (attach is
                        // false), so the width and height read below come from the layout's root
                        // element.
                        View inflatedView = LayoutInflater.from(application).inflate(layout, adView, false);
                        // The layout must contain a view with id native_ad_media; it is hidden
                        // here, outside the try, so a missing view is not handled by the catch
                        // below.
                        com.facebook.ads.MediaView mediaView = inflatedView.findViewById(R.id.native_ad_media);
                        mediaView.setVisibility(View.GONE);
                        try {
                            // Each asset view is filled from the ad and registered on adView with
                            // the matching setter; the icon is filled and registered only when the
                            // ad supplies one.
                            ImageView adIcon = inflatedView.findViewById(R.id.native_icon_image);
                            NativeAd.Image icon = unifiedNativeAd.getIcon();
                            if (icon != null) {
                                adIcon.setImageDrawable(icon.getDrawable());
                                adView.setIconView(adIcon);
                            }
                            TextView title = inflatedView.findViewById(R.id.native_title);
                            title.setText(unifiedNativeAd.getHeadline());
                            adView.setHeadlineView(title);
                            TextView content = inflatedView.findViewById(R.id.native_text);
                            content.setText(unifiedNativeAd.getBody());
                            adView.setBodyView(content);
                            TextView cta = inflatedView.findViewById(R.id.native_cta);
                            cta.setText(unifiedNativeAd.getCallToAction());
                            adView.setCallToActionView(cta);
                            MediaView mv = inflatedView.findViewById(R.id.native_admob_view);
                            adView.setMediaView(mv);
                            // Replaces any earlier content of adView with the inflated layout,
                            // keeping the root's own width and height.
                            adView.removeAllViews();
                            adView.addView(inflatedView,
                                    new ViewGroup.LayoutParams(inflatedView.getLayoutParams().width,
                                            inflatedView.getLayoutParams().height));
                        } catch (Exception e) {
                            // Any exception while binding, such as a missing view id, is logged
                            // with its message, and the ad is still registered below.
                            ErrorLogger.log(Strings.get(""), Strings.get(""), e.getMessage());
                        }
                        // Runs after the asset views are registered, and also runs when binding
                        // stopped partway through.
                        adView.setNativeAd(unifiedNativeAd);
                    }
                }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                DebugLog.log(Strings.get("")+nativeFailCount);
                // Same single fallback as the banner listener, counted by nativeFailCount; the
                // Facebook request reuses the same slot and layout.
                if (nativeFailCount == 0) {
                    nativeFailCount++;
                    if (Strings.get("").equals(adNetwork)) {
                        AdUtils.getInstance();
                        if (AdUtils.isEnabled(Strings.get(""), adNetwork, Strings.get(""))) {
                            FacebookAdLoader facebookAdLoader = new FacebookAdLoader(application, adNetwork, callback, tracker);
                            facebookAdLoader.loadNative(slot, layout);
                        }
                    } else {
                        AdUtils.getInstance();
                        if (AdUtils.isEnabled(Strings.get(""), adNetwork, Strings.get(""))) {
                            FacebookAdLoader facebookAdLoader = new FacebookAdLoader(application, adNetwork, callback, tracker);
                            facebookAdLoader.loadNative(slot, layout);
                        }
                    }
                    String error;
                    switch (errorCode) {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            error = Strings.get("");
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            error = Strings.get("");
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            error = Strings.get("");
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            error = Strings.get("");
                            break;
                        default:
                            error = Strings.get("");
                            break;
                    }
                    tracker.trackError(Strings.get(""), error);
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // As with the banner, leaving the app reports a click to the callback and then to
                // the tracker.
                callback.onClicked();
                tracker.trackClick(Strings.get(""));
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                tracker.trackLoad(Strings.get(""));
                // The AdResult wraps the UnifiedNativeAdView container, not the inflated layout
                // inside it.
                callback.onLoaded(new AdResult(adView, adNetwork, tracker, Strings.get("")));
            }
        }).withNativeAdOptions(adOptions).build();

        // build() has combined the ad-loaded handler, the listener and the options; loadAd starts
        // a single request.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void loadInterstitial(final AdRequests.AdSlot slot) {
        final UnifiedNativeAdView adView = new UnifiedNativeAdView(application);
        // nextInt(3) yields 0, 1 or 2 with equal chance; each value selects one layout below, and
        // 2 also fills the extra icon at sdk_new_ad_icon.
        final int variant = new Random().nextInt(3);

        // The callback is stored on the AdsSettings.Config singleton before loading, where it can
        // be reached outside this loader; each call replaces the previously stored one.
        AdsSettings.Config.getInstance().interstitialCallback = callback;
        final VideoOptions videoOptions = new VideoOptions.Builder().build();
        final NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        final View inflatedView;
        // The layout is inflated before the request, so the variant is fixed once per call and the
        // ad-loaded handler only fills the views.
        if (variant == 0) {
            inflatedView =
                    LayoutInflater.from(application).inflate(R.layout.piesdk_layout_interstitial_native, adView, false);
        } else if (variant == 1) {
            inflatedView =
                    LayoutInflater.from(application).inflate(R.layout.piesdk_layout_interstitial_native_1,
                            adView, false);
        } else {
            inflatedView =
                    LayoutInflater.from(application).inflate(R.layout.piesdk_layout_interstitial_native_2,
                            adView, false);
        }

        final AdLoader adLoader = new AdLoader.Builder(application, slot.nativeUnitId)
                .forUnifiedNativeAd(
                        new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                // The icon is fetched once and used for both icon views.
                                NativeAd.Image icon = unifiedNativeAd.getIcon();
                                // sdk_new_ad_icon is looked up only for variant 2, and only when
                                // the ad has an icon.
                                if (variant == 2 && icon != null) {
                                    ImageView adIcon = inflatedView.findViewById(R.id.sdk_new_ad_icon);
                                    adIcon.setImageDrawable(icon.getDrawable());
                                }

                                // As in loadNative, the chosen layout must contain
                                // native_ad_media, which is hidden here outside the try.
                                com.facebook.ads.MediaView mediaView = inflatedView.findViewById(R.id.native_ad_media);
                                mediaView.setVisibility(View.GONE);
                                if (inflatedView != null) {
                                    try {
                                        ImageView adIcon = inflatedView.findViewById(R.id.native_icon_image);
                                        if (icon != null) {
                                            adIcon.setImageDrawable(icon.getDrawable());
                                            adView.setIconView(adIcon);
                                        }
                                        TextView title = inflatedView.findViewById(R.id.native_title);
                                        title.setText(unifiedNativeAd.getHeadline());
                                        adView.setHeadlineView(title);
                                        TextView content = inflatedView.findViewById(R.id.native_text);
                                        content.setText(unifiedNativeAd.getBody());
                                        adView.setBodyView(content);
                                        TextView cta = inflatedView.findViewById(R.id.native_cta);
                                        cta.setText(unifiedNativeAd.getCallToAction());
                                        adView.setCallToActionView(cta);
                                        MediaView mv = inflatedView.findViewById(R.id.native_admob_view);
                                        adView.setMediaView(mv);
                                        // Clears adView and adds the filled layout with its root's
                                        // width and height, then the ad is registered below even
                                        // if binding failed.
                                        adView.removeAllViews();
                                        adView.addView(inflatedView,
                                                new ViewGroup.LayoutParams(inflatedView.getLayoutParams().width,
                                                        inflatedView.getLayoutParams().height));
                                    } catch (Exception e) {
                                        ErrorLogger.log(Strings.get(""), Strings.get(""), e.getMessage());
                                    }
                                }
                                adView.setNativeAd(unifiedNativeAd);
                            }
                        })
                .withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                DebugLog.log(Strings.get("")+interstitialFailCount);
                                // Same single fallback as the other listeners, counted by
                                // interstitialFailCount; the fallback calls
                                // FacebookAdLoader.loadInterstitial with the same slot.
                                if (interstitialFailCount == 0) {
                                    interstitialFailCount++;
                                    if (Strings.get("").equals(adNetwork)) {
                                        AdUtils.getInstance();
                                        if (AdUtils.isEnabled(Strings.get(""), adNetwork, Strings.get(""))) {
                                            FacebookAdLoader facebookAdLoader = new FacebookAdLoader(application, adNetwork, callback, tracker);
                                            facebookAdLoader.loadInterstitial(slot);
                                        }
                                    } else {
                                        AdUtils.getInstance();
                                        if (AdUtils.isEnabled(Strings.get(""), adNetwork, Strings.get(""))) {
                                            FacebookAdLoader facebookAdLoader = new FacebookAdLoader(application, adNetwork, callback, tracker);
                                            facebookAdLoader.loadInterstitial(slot);
                                        }
                                    }
                                    String error;
                                    switch (errorCode) {
                                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                                            error = Strings.get("");
                                            break;
                                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                            error = Strings.get("");
                                            break;
                                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                            error = Strings.get("");
                                            break;
                                        case AdRequest.ERROR_CODE_NO_FILL:
                                            error = Strings.get("");
                                            break;
                                        default:
                                            error = Strings.get("");
                                            break;
                                    }
                                    tracker.trackError(Strings.get(""), error);
                                }
                            }

                            @Override
                            public void onAdLeftApplication() {
                                super.onAdLeftApplication();
                                // A click is reported to the same callback that was stored in the
                                // Config singleton above.
                                callback.onClicked();
                                tracker.trackClick(Strings.get(""));
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                // The AdResult wraps the UnifiedNativeAdView and is built before
                                // the load is tracked, then passed to the callback.
                                final AdResult result =
                                        new AdResult(adView, adNetwork, tracker, Strings.get(""));
                                tracker.trackLoad(Strings.get(""));
                                callback.onLoaded(result);
                            }
                        }).withNativeAdOptions(adOptions).build();

        // One request starts here; the layout chosen above is filled only if an ad is delivered.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
