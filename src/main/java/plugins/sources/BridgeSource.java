package plugins.sources;

import plugins.NativeBridgeBase;

/** A part the game activity loads, as a service its host looks up; the app declares none. */
public interface BridgeSource extends NativeBridgeBase {
}
