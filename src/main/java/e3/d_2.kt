// The project's own preload listener, under its obfuscated name e3.d_2 (the compiled code's merged
// callback class; app.preload.Preloader is its other name).
package e3

/**
 * The listener the splash screen's preload tasks (app.splash.StartupTask, under its other name
 * PreloadTask) report to: one object of the compiled code's merged callback class, told apart by
 * [kind] (11 for the splash screen's preloads, 10 for the web view's user-agent prefetch).
 */
class d_2(
    /** The compiled code's selector of the merged callback. */
    @JvmField val kind: Int,
)
