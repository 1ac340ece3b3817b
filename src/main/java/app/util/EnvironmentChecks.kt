package app.util

import android.app.ActivityManager
import android.content.Context

/** Checks of the environment the app runs in. */
object EnvironmentChecks {
    /**
     * Whether the splash screen should skip its preloads (game engine, Play services, web view,
     * inventory): in a test harness or under the UI exerciser monkey, where nothing is played.
     */
    @JvmStatic
    fun shouldSkipPreload(context: Context): Boolean =
        ActivityManager.isRunningInTestHarness() || ActivityManager.isUserAMonkey()
}
