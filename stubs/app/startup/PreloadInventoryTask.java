// Stand-in for the inventory (ads) SDK's start-up preload, which app/splash/StartupTask runs on its
// own thread when the app carries an inventory SDK version (string o7inventory_implementation_version).
// The ads SDK is not available here: running it preloads nothing.
package app.startup;

public final class PreloadInventoryTask implements Runnable {
    /** Which preload this is; 2, the only one, is the inventory preload. */
    public final int kind;

    /** The splash screen's preload listener. */
    public final app.preload.Preloader listener;

    public PreloadInventoryTask(int kind, app.preload.Preloader listener) {
        this.kind = kind;
        this.listener = listener;
    }

    /** Nothing to preload: the ads SDK is not available. */
    @Override
    public void run() {
    }
}
