// Stand-in for the UC game SDK shell's statistics and error upload to UC's servers: uploads
// nothing, writes each event to the debug log.
package cn.uc.gamesdk.logging;

import android.util.Log;

public final class EventReporter {
    private EventReporter() {
    }

    public static void statEvent(String key1, String key2, long value) {
        Log.d("EventReporter", key1 + "`" + key2 + "`" + value);
    }

    public static void reportError(String tag, String method, String message, int status) {
        Log.d("EventReporter", tag + "`" + method + "`" + status + "`" + message);
    }
}
