/*
 * Drives the AdMob, Facebook and MoPub loaders against SDK classes that serve whatever ad a static
 * served field holds, and otherwise fail. The callback and the tracker write to one events list,
 * so the tests check both what happened and in which order. @Before clears all three served ads
 * and every switch, so a test gets fills and fallbacks only from what it sets itself. The tests
 * cover every kind for each network, the fallback switch for AdMob and for Facebook, and MoPub at
 * the end of the chain.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.StaticNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private static final String NETWORK = "network";
    /**
     * Kind codes, which the tests loop over in order from BANNER to INTERSTITIAL.
     */
    private static final int BANNER = 0, NATIVE = 1, INTERSTITIAL = 2;

    /**
     * Callback and tracker share this list, so it records how their calls interleave, for example
     * load, loaded, clicked, click.
     */
    private final List<String> events = new ArrayList<>();
    private AdResult loaded;
    private final AdRequest2 callback = new AdRequest2() {
        @Override
        public void onLoaded(AdResult result) {
            loaded = result;
            events.add("loaded");
        }

        @Override
        public void onClicked() {
            events.add("clicked");
        }
    };
    private final Tracker tracker = new Tracker() {
        @Override
        public void trackLoad(String kind) {
            events.add("load");
        }

        @Override
        public void trackClick(String kind) {
            events.add("click");
        }

        @Override
        public void trackError(String kind, String message) {
            events.add("error " + message);
        }
    };
    private final Application app = RuntimeEnvironment.getApplication();
    private final AdRequests.AdSlot slot = new AdRequests.AdSlot();

    @Before
    public void handNoAd() {
        AdLoader.served = null;
        com.facebook.ads.NativeAd.served = null;
        MoPubNative.served = null;
        AdsSettings.Config.getInstance().switches.clear();
    }

    /**
     * Clears the record first so that each assertion sees only this one load; the native kind uses
     * the _1 layout, whose text and icon views the kind checks read.
     */
    private void load(BaseAdLoader loader, int kind) {
        events.clear();
        loaded = null;
        if (kind == BANNER) {
            loader.loadBanner(slot);
        } else if (kind == NATIVE) {
            loader.loadNative(slot, R.layout.piesdk_layout_interstitial_native_1);
        } else {
            loader.loadInterstitial(slot);
        }
    }

    /**
     * findViewById gives null if the view lacks the id, and getText then throws.
     */
    private String text(int id) {
        return ((TextView) loaded.view.findViewById(id)).getText().toString();
    }

    /** The title of a native ad, else the banner view's class: either names its SDK. */
    private String deliveredBy() {
        // For example, a MoPub banner gives com.mopub.mobileads.MoPubView, while a native ad gives
        // its served title, such as mopub.
        return loaded.view.findViewById(R.id.native_title) != null ? text(R.id.native_title) : loaded.view.getClass().getName();
    }

    /** Each kind is delivered with its texts bound, and a click on it is reported. */
    private void assertLoadsEachKind(BaseAdLoader loader, String sdk) {
        for (int kind = BANNER; kind <= INTERSTITIAL; kind++) {
            // Reset for each kind, so the check below shows that only the interstitial load stores
            // the callback there.
            AdsSettings.Config.getInstance().interstitialCallback = null;
            load(loader, kind);
            assertEquals(NETWORK, loaded.network);
            assertTrue(deliveredBy().contains(sdk));
            if (kind != BANNER) {
                assertEquals("body cta", text(R.id.native_text) + " " + text(R.id.native_cta));
                assertNotNull(((ImageView) loaded.view.findViewById(R.id.native_icon_image)).getDrawable());
            }
            assertSame(kind == INTERSTITIAL ? callback : null, AdsSettings.Config.getInstance().interstitialCallback);
            // performClick returns true only when the view has a click listener, so this also
            // proves that the loader wired clicks up.
            assertTrue(loaded.view.performClick());
            // Load is tracked before the callback gets the result; on a click the callback comes
            // before the tracker.
            assertEquals(Arrays.asList("load", "loaded", "clicked", "click"), events);
        }
    }

    /**
     * Writes a 2x2 PNG to a temp file and returns its file URI, giving Facebook and MoPub ads an
     * icon URL that loads, so the icon assertion sees a drawable.
     */
    private static String iconUrl() throws Exception {
        java.io.File icon = java.io.File.createTempFile("icon", ".png");
        android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(icon));
        return android.net.Uri.fromFile(icon).toString();
    }

    private void enableFallback() {
        // Adds the switch that the fallback tests show turns on falling back for loaders built
        // with NETWORK.
        AdsSettings.Config.getInstance().switches.add(Arrays.asList(Strings.get(""), NETWORK, Strings.get("")));
    }

    @Test
    public void adMobLoadsEachKind() {
        // The AdMob ad takes a drawable for its icon, so no file is needed.
        AdLoader.served = new UnifiedNativeAd("google", "body", "cta", new ColorDrawable(0xFF2E7D32));
        assertLoadsEachKind(new AdMobAdLoader(app, NETWORK, callback, tracker), "google");
    }

    @Test
    public void facebookLoadsEachKind() throws Exception {
        com.facebook.ads.NativeAd.served = new com.facebook.ads.NativeAd("facebook", "body", "cta", iconUrl());
        assertLoadsEachKind(new FacebookAdLoader(app, NETWORK, callback, tracker), "facebook");
    }

    @Test
    public void moPubLoadsEachKind() throws Exception {
        MoPubNative.served = new StaticNativeAd("mopub", "body", "cta", iconUrl());
        assertLoadsEachKind(new MoPubAdLoader(app, NETWORK, callback, tracker), "mopub");
    }

    @Test
    public void adMobFallsBackToFacebookOnlyWhenEnabled() {
        // Facebook has an ad and AdMob has none, so any delivery here can only come from a
        // fallback.
        com.facebook.ads.NativeAd.served = new com.facebook.ads.NativeAd("facebook", "body", "cta", null);
        for (int kind = BANNER; kind <= INTERSTITIAL; kind++) {
            load(new AdMobAdLoader(app, NETWORK, callback, tracker), kind);
            assertNull(loaded);
            // One error event and nothing delivered: with the switch off, AdMob's failure goes
            // nowhere else.
            assertEquals(1, events.size());
            assertTrue(events.get(0).startsWith("error"));
        }
        enableFallback();
        for (int kind = BANNER; kind <= INTERSTITIAL; kind++) {
            load(new AdMobAdLoader(app, NETWORK, callback, tracker), kind);
            assertTrue(deliveredBy().contains("facebook"));
        }
    }

    @Test
    public void facebookFallsBackToMoPubElseToAdMobWhenEnabled() {
        // Both fallback targets have ads and Facebook has none, so the network named in the title
        // shows which way the load fell back.
        MoPubNative.served = new StaticNativeAd("mopub", "body", "cta", null);
        AdLoader.served = new UnifiedNativeAd("google", "body", "cta", null);
        for (int kind = BANNER; kind <= INTERSTITIAL; kind++) {
            load(new FacebookAdLoader(app, NETWORK, callback, tracker), kind);
            assertTrue(deliveredBy().contains("mopub"));
            // MoPub's load and delivery are recorded before Facebook's own error is tracked; "No
            // fill" is the message of AdError.NO_FILL.
            assertEquals(Arrays.asList("load", "loaded", "error No fill"), events);
        }
        enableFallback();
        for (int kind = BANNER; kind <= INTERSTITIAL; kind++) {
            load(new FacebookAdLoader(app, NETWORK, callback, tracker), kind);
            // With the switch on, Facebook goes to AdMob instead, even though MoPub has an ad.
            assertTrue(deliveredBy().contains("google"));
        }
    }

    @Test
    public void moPubEndsTheChainAndEachLoaderFallsBackOnce() {
        // Nothing is served anywhere: MoPub tracks one error, delivers nothing and hands the load
        // to no other network.
        for (int kind = BANNER; kind <= INTERSTITIAL; kind++) {
            load(new MoPubAdLoader(app, NETWORK, callback, tracker), kind);
            assertNull(loaded);
            assertEquals(1, events.size());
            assertTrue(events.get(0).startsWith("error"));
        }
        FacebookAdLoader facebook = new FacebookAdLoader(app, NETWORK, callback, tracker);
        load(facebook, BANNER);
        // Two events: Facebook's failure, plus the failure of MoPub, where Facebook falls back to.
        assertEquals(2, events.size());
        load(facebook, BANNER);
        // A second load on the same loader records no event at all.
        assertEquals(0, events.size());
    }
}
