package ui.nativedialog;

import bridge.NativeBridge;

/**
 * Native Bridge Holder class
 */

public abstract class NativeBridgeHolder {
    /**
     * Single shared bridge, created once when this class is initialised.
     */
    public static final NativeBridge dialogBridge = new NativeBridge();
}
