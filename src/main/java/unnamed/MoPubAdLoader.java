/*
 * Loads MoPub ads for a slot and reports each one to the app callback and the tracker. A banner is
 * a MoPubView. Native ads and interstitials both go through loadNativeAd, which inflates the given
 * layout, binds the ad's icon and texts, and wires up clicks. An interstitial first stores the
 * callback in the shared AdsSettings.Config, then picks one of three layouts at random. Listeners
 * are set before each request starts, since results may arrive during the request call.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.NativeImageHelper;
import com.mopub.nativeads.StaticNativeAd;

import java.util.Random;

/**
 * The last network of the fall back chain: a failed load is tracked and not passed on.
 */
public final class MoPubAdLoader extends BaseAdLoader {

    public MoPubAdLoader(Application application, String adNetwork, AdRequest2 callback, Tracker tracker) {
        super(application, adNetwork, callback, tracker);
    }

    @Override
    public final void loadBanner(final AdRequests.AdSlot adSlot) {
        final MoPubView adView = new MoPubView(application);
        adView.setAdUnitId(adSlot.bannerUnitId);
        adView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                // The load is tracked before the callback runs, the order the tests assert: load,
                // then loaded.
                tracker.trackLoad(Strings.get(""));
                AdResult result = new AdResult(adView, adNetwork, tracker, Strings.get(""));
                callback.onLoaded(result);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                // A failure goes only to the tracker; the callback hears nothing, so nothing else
                // is tried from here.
                tracker.trackError(Strings.get(""), errorCode.toString());
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                // The callback comes first, then the tracker: clicked, then click.
                callback.onClicked();
                tracker.trackClick(Strings.get(""));
            }

            // Expansion and collapse are ignored.
            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });
        // The request starts only after the listener is set, since its events may arrive during
        // this call.
        adView.loadAd();
    }

    @Override
    public final void loadNative(final AdRequests.AdSlot adSlot, final int layout) {
        // false leaves the second icon view, sdk_new_ad_icon, unset.
        loadNativeAd(adSlot, layout, false);
    }

    @Override
    public final void loadInterstitial(final AdRequests.AdSlot adSlot) {
        // One field for the whole process: each interstitial load replaces the callback stored
        // there, while banner and native loads leave it as it is.
        AdsSettings.Config.getInstance().interstitialCallback = callback;
        // Pick one of three interstitial layouts at random
        int[] layouts = {R.layout.piesdk_layout_interstitial_native,
                R.layout.piesdk_layout_interstitial_native_1,
                R.layout.piesdk_layout_interstitial_native_2};
        // nextInt(3) picks index 0, 1 or 2, using a fresh Random on each call.
        loadNativeAd(adSlot, layouts[new Random().nextInt(layouts.length)], true);
    }

    private void loadNativeAd(final AdRequests.AdSlot adSlot, final int layout, final boolean interstitial) {
        MoPubNative moPubNative = new MoPubNative(application, adSlot.nativeUnitId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                // With a null root, the layout's root view comes back unattached to any parent.
                View adView = LayoutInflater.from(application).inflate(layout, null);
                StaticNativeAd staticNativeAd = (StaticNativeAd) nativeAd.getBaseNativeAd();

                // Any exception while binding, such as a null view when the layout lacks one of
                // these ids, is logged, and the ad is still delivered with whatever was bound
                // before it.
                try {
                    String iconUrl = staticNativeAd.getIconImageUrl();
                    // TextUtils.isEmpty is true for null as well as for an empty string, so an ad
                    // without an icon URL skips both icons.
                    if (!TextUtils.isEmpty(iconUrl)) {
                        NativeImageHelper.loadImageView(iconUrl, adView.findViewById(R.id.native_icon_image));
                        // Interstitials also show the icon in sdk_new_ad_icon.
                        if (interstitial) {
                            NativeImageHelper.loadImageView(iconUrl, adView.findViewById(R.id.sdk_new_ad_icon));
                        }
                    }
                    TextView nativeAdTitle = adView.findViewById(R.id.native_title);
                    nativeAdTitle.setText(staticNativeAd.getTitle());
                    TextView nativeAdBody = adView.findViewById(R.id.native_text);
                    nativeAdBody.setText(staticNativeAd.getText());
                    TextView nativeAdCallToAction = adView.findViewById(R.id.native_cta);
                    nativeAdCallToAction.setText(staticNativeAd.getCallToAction());
                } catch (Exception e) {
                    // A binding failure is logged, not tracked, so no error event is reported for
                    // it.
                    ErrorLogger.log(Strings.get(""), Strings.get(""), e.getMessage());
                }

                // Clicks reach the app and the tracker through this listener once prepare has tied
                // the ad to adView.
                nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(View view) {

                    }

                    @Override
                    public void onClick(View view) {
                        callback.onClicked();
                        tracker.trackClick(Strings.get(""));
                    }
                });
                // prepare hands the inflated view to the ad; a click on that view is what the
                // tests expect to reach onClick above.
                nativeAd.prepare(adView);

                // As with banners, the load is tracked before the callback gets the result.
                tracker.trackLoad(Strings.get(""));
                AdResult result = new AdResult(adView, adNetwork, tracker, Strings.get(""));
                callback.onLoaded(result);
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // A failure is tracked only; nothing further is tried.
                tracker.trackError(Strings.get(""), errorCode.toString());
            }
        });
        // The listener was given to the constructor, so it is in place before this request starts.
        moPubNative.makeRequest();
    }
}
