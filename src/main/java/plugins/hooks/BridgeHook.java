package plugins.hooks;

import plugins.NativeBridgeBase;

/** The one optional hook the game activity loads, as a service its host looks up; the app declares none. */
public interface BridgeHook extends NativeBridgeBase {
}
