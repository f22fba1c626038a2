/*
 * Writes debug and warning messages to the Android log, all under the one tag "DebugLog".
 */
package unnamed;

import android.util.Log;

public final class DebugLog {
    private static final String TAG = "DebugLog";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
