/*
 * Marker interface for the splash scene, adding nothing to AdController.
 */
package app.session;

import app.ads.core.AdController;

public interface SplashScene extends AdController {
}
