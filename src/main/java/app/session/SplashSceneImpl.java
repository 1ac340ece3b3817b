package app.session;

import app.ads.core.AbstractAdController;
import app.sessionmanager.SessionManagerImpl;
import app.sessionmanager.SessionManager;

import com.ixtenix.felis.core.session.Session$Scene;

public final class SplashSceneImpl extends AbstractAdController implements SplashScene {
    /**
     * Never allows an ad, whatever the session state.
     */
    @Override
    public final boolean canShowAd() {
        return false;
    }

    /**
     * getSessionManager() must return a SessionManagerImpl, or the cast throws ClassCastException.
     */
    @Override
    public final void applySession(SessionManager sessionManager) {
        // The controller's own session manager is used, not the one passed in
        ((SessionManagerImpl) getSessionManager()).setScene(Session$Scene.SplashAd);
    }
}
