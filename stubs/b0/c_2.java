// Facade: the compiled code's merged API outlines (R8 moves calls to platform APIs newer than the app's
// minimum SDK into static methods of one class), under its obfuscated name. t is the splash screen's
// exit listener's SplashScreenView.remove() (Android 12, API 31), handed on to the platform.
package b0;

import android.window.SplashScreenView;

public final class c_2 {
    private c_2() {
    }

    /** view.remove(): takes the system splash view off the screen; a second call does nothing. */
    public static void t(SplashScreenView view) {
        view.remove();
    }
}
