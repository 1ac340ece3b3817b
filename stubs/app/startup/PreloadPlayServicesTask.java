// Stand-in for the Google Play services preload that the splash screen starts (app/splash/StartupTask,
// timed as "PreloadPlayServices"): in the app it warms Play services up before they are used. Play
// services are not available here, so running it preloads nothing.
package app.startup;

import android.content.Context;

public final class PreloadPlayServicesTask implements Runnable {
    public final Context context;

    /** The splash screen's preload listener. */
    public final app.preload.Preloader listener;

    public PreloadPlayServicesTask(Context context, app.preload.Preloader listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Nothing to preload: Play services are not available. */
    @Override
    public void run() {
    }
}
