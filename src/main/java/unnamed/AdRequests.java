package unnamed;

public final class AdRequests {

    /**
     * The ids of one ad slot, set by the app.
     */
    public static final class AdSlot {
        /** AdMob's (and MoPub's) ad unit ids. */
        public String bannerUnitId;
        public String nativeUnitId;
        /** Facebook's placement ids. */
        public String bannerPlacementId;
        public String nativePlacementId;
    }
}
