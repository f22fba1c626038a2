/*
 * Writes one error-level Android log entry under the given tag, as where, a colon, then the
 * message.
 */
package unnamed;

import android.util.Log;

public final class ErrorLogger {

    public static void log(String tag, String where, String message) {
        Log.e(tag, where + ": " + message);
    }
}
