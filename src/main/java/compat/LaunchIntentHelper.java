package compat;

import android.content.Intent;

/** Flag fix-ups for an intent that relaunches the app (cn.uc.gamesdk.activity.PullupActivity). */
public final class LaunchIntentHelper {
    private LaunchIntentHelper() {
    }

    /**
     * From Android 8 on, as before it: the relaunched activity must not inherit the exclusion from
     * recents of the intent that pulled the app up.
     */
    public static void updateFlags(Intent intent) {
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    }
}
