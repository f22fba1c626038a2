/*
 * Holds, from construction on, the application for building views, the network name that results
 * carry, the app callback and the tracker; subclasses implement banner, native and interstitial
 * loads from a slot's ids, native with a layout to inflate.
 */
package unnamed;

import android.app.Application;

public abstract class BaseAdLoader {

    protected final Application application;
    protected final String adNetwork;
    protected final AdRequest2 callback;
    protected final Tracker tracker;

    public BaseAdLoader(Application application, String adNetwork, AdRequest2 callback, Tracker tracker) {
        this.application = application;
        this.adNetwork = adNetwork;
        this.callback = callback;
        this.tracker = tracker;
    }

    public abstract void loadBanner(AdRequests.AdSlot slot);

    public abstract void loadNative(AdRequests.AdSlot slot, int layout);

    public abstract void loadInterstitial(AdRequests.AdSlot slot);
}
