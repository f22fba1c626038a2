/*
 * Runs the library end to end under Robolectric and prints what happens, asserting nothing. AdMob
 * and Facebook loaders deliver ads to a callback and a tracker that print, a section payload is
 * rebuilt into a printed section, an RBSP bit reader decodes bits and Exp-Golomb codes, and a
 * handler is registered and dispatched to. The ads the SDK classes serve are static fields, so
 * they are set before any loader runs. The callback keeps the last result so that the click step
 * has a view to click.
 */
package unnamed;

import android.app.Application;
import android.app.Service;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.StaticNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What an app does with the library, run under Robolectric by the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // One slot serves every load below, whichever network it goes to.
        AdRequests.AdSlot slot = new AdRequests.AdSlot();
        slot.bannerUnitId = "banner-unit";
        slot.nativeUnitId = "native-unit";
        slot.bannerPlacementId = "banner-placement";
        slot.nativePlacementId = "native-placement";
        Tracker tracker = new Tracker() {
            public void trackLoad(String kind) {
                System.out.println("tracked: load");
            }

            public void trackClick(String kind) {
                System.out.println("tracked: click");
            }

            public void trackError(String kind, String message) {
                System.out.println("tracked: error " + message);
            }
        };
        // A one-element array, because the anonymous callback can only write through an
        // effectively final local; it holds the most recent delivered result.
        final AdResult[] last = new AdResult[1];
        AdRequest2 callback = new AdRequest2() {
            public void onLoaded(AdResult result) {
                last[0] = result;
                // A banner view has no native_title, so findViewById gives null and the print
                // falls back to the view's class name, which names its SDK.
                TextView title = result.view.findViewById(R.id.native_title);
                TextView text = result.view.findViewById(R.id.native_text);
                TextView cta = result.view.findViewById(R.id.native_cta);
                System.out.println("loaded from " + result.network + ": " + (title == null
                        ? result.view.getClass().getName()
                        : title.getText() + " / " + text.getText() + " / " + cta.getText()));
            }

            public void onClicked() {
                System.out.println("clicked");
            }
        };

        // The SDKs' stand-ins serve only the ads handed to them: AdMob and MoPub one each, Facebook none.
        AdLoader.served = new UnifiedNativeAd("Garden Planner", "Plan your beds", "Install", new ColorDrawable(0xFF2E7D32));
        MoPubNative.served = new StaticNativeAd("Tide Times", "Tides for 300 ports", "Open", null);

        // The same loader fetches a banner, then a native ad, then an interstitial; each load
        // reports back before its call returns, which is why last[0] is already set by the click
        // below.
        AdMobAdLoader adMob = new AdMobAdLoader(app, "admob", callback, tracker);
        adMob.loadBanner(slot);
        adMob.loadNative(slot, R.layout.piesdk_layout_interstitial_native);
        adMob.loadInterstitial(slot);
        // last[0] is null here, and this throws, if no load reached the callback.
        last[0].view.performClick();
        // Facebook has no fill and its fallback switch is off: it falls back to MoPub.
        new FacebookAdLoader(app, "facebook", callback, tracker).loadNative(slot, R.layout.piesdk_layout_interstitial_native_1);

        // Prints each rebuilt section as space-separated hex, reading until bytesLeft is zero.
        SectionPayloadReader sections = new SectionPayloadReader(new SectionReader() {
            public void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
            }

            public void consume(ParsableByteArray sectionData) {
                StringBuilder hex = new StringBuilder();
                while (sectionData.bytesLeft() > 0) {
                    hex.append(String.format("%02x ", sectionData.readUnsignedByte()));
                }
                System.out.println("section: " + hex);
            }
        });
        sections.init(new TimestampAdjuster(), new ExtractorOutput(), new TrackIdGenerator());
        // The same bytes SectionPayloadReaderTest feeds: a leading 00, the PAT with its CRC, then
        // an ff like the one that test drops as stuffing.
        int[] pat = {0x00, 0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00, 0x2A, 0xB1, 0x04, 0xB2, 0xFF};
        // Writes straight into data; the constructor already set the limit to the array length,
        // and the position starts at 0.
        ParsableByteArray payload = new ParsableByteArray(pat.length);
        for (int i = 0; i < pat.length; i++) {
            payload.data[i] = (byte) pat[i];
        }
        // true marks a payload start, which the reader needs before it keeps any section; the
        // printed section is the 12 PAT bytes without the CRC.
        sections.consume(payload, true);

        // The NAL from RbspBitReaderTest, with its emulation prevention byte 03.
        RbspBitReader bits = new RbspBitReader(new byte[] {(byte) 0xA6, 0x00, 0x00, 0x03, 0x28}, 0, 5);
        // Java evaluates the concatenation left to right, so the reads run in the order written:
        // bit true, ue 1, ue 2, then 17 bits covering the 0 bit and the 16 zero bits around the 03
        // byte (giving 0), then se -2.
        System.out.println("bit " + bits.readBit() + ", ue " + bits.readUe() + ", ue " + bits.readUe()
                + ", bits " + bits.readBits(17) + ", se " + bits.readSe());

        ServiceRegistry.getInstance().register("sync", config -> System.out.println("handler got a config"));
        // The handler prints during dispatch, before this line is printed; dispatch returns 1 when
        // a registered handler took the config.
        System.out.println("dispatch: " + ServiceRegistry.getInstance().dispatch("sync", new ServiceRegistry.ServiceConfig(Service.class)));
    }
}
