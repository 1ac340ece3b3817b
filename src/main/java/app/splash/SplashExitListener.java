package app.splash;

import Ia.o_2;

import android.window.SplashScreen;
import android.window.SplashScreenView;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    @Override
    public final void onSplashScreenExit(SplashScreenView splashScreenView) {
        o_2.e(splashScreenView, "it");
        // Detaches the system splash view as soon as its exit starts.
        splashScreenView.remove();
    }
}
