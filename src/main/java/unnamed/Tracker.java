/*
 * Receives each ad load, click and error, with the ad's kind and, for errors, a message.
 */
package unnamed;

public interface Tracker {

    void trackLoad(String kind);

    void trackClick(String kind);

    void trackError(String kind, String message);
}
