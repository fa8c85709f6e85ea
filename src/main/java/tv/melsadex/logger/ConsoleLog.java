/*
 * Static pass-throughs to android.util.Log at info, debug and error level, each forwarding tag and
 * message unchanged.
 */
package tv.melsadex.logger;

import android.util.Log;

public class ConsoleLog {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
