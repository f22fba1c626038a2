package unnamed;

/**
 * The ids that aapt gives the resources in src/main/res.
 */
final class ResourceIds {

    static final class id {
        static final int native_icon_image = R.id.native_icon_image;
        static final int sdk_new_ad_icon = R.id.sdk_new_ad_icon;
        static final int native_title = R.id.native_title;
        static final int native_text = R.id.native_text;
        static final int native_cta = R.id.native_cta;
        static final int native_ad_media = R.id.native_ad_media;
        static final int native_admob_view = R.id.native_admob_view;
    }

    static final class layout {
        static final int piesdk_layout_interstitial_native = R.layout.piesdk_layout_interstitial_native;
        static final int piesdk_layout_interstitial_native_1 = R.layout.piesdk_layout_interstitial_native_1;
        static final int piesdk_layout_interstitial_native_2 = R.layout.piesdk_layout_interstitial_native_2;
    }
}
