/*
 * Holds a delivered ad in final fields set once by the constructor: its view, the loader's network
 * name, the tracker and the kind.
 */
package unnamed;

import android.view.View;

public final class AdResult {

    public final View view;
    public final String network;
    public final Tracker tracker;
    public final String kind;

    public AdResult(View view, String network, Tracker tracker, String kind) {
        this.view = view;
        this.network = network;
        this.tracker = tracker;
        this.kind = kind;
    }
}
