package app.sessionmanager;

import com.ixtenix.felis.core.session.Session$Scene;

/**
 * The session manager as the ad controllers set its scene; session.SessionManagerImpl is the
 * implementation.
 */
public interface SessionManagerImpl extends SessionManager {
    /** The player is now in {@code scene}. */
    void setScene(Session$Scene scene);
}
