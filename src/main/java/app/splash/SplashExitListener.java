/*
 * Splash-screen exit listener that removes the splash view as soon as it is handed over, adding no
 * exit animation.
 */
package app.splash;

import kotlin.jvm.internal.Intrinsics;

import android.window.SplashScreen;
import android.window.SplashScreenView;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    @Override
    public final void onSplashScreenExit(SplashScreenView splashScreenView) {
        Intrinsics.checkNotNullParameter(splashScreenView, "it");
        splashScreenView.remove();
    }
}
