/*
 * A native-bridge interface that reports whether consent has been given.
 */
package privacy;

import app.bridge.NativeBridgeBase;

public interface ConsentState extends NativeBridgeBase {
    boolean isConsentGiven();
}
