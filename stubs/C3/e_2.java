// Stand-in for the inventory (ads) SDK's start-up preload, which app/splash/StartupTask runs on its
// own thread when the app carries an inventory SDK version (string o7inventory_implementation_version).
// The ads SDK is not available here: running it preloads nothing.
package C3;

public final class e_2 implements Runnable {
    /** The compiled code's selector of the merged runnable; 2 is the inventory preload. */
    public final int kind;

    /** The splash screen's preload listener. */
    public final app.preload.Preloader listener;

    public e_2(int kind, app.preload.Preloader listener) {
        this.kind = kind;
        this.listener = listener;
    }

    /** Nothing to preload: the ads SDK is not available. */
    @Override
    public void run() {
    }
}
