package plugins;

/**
 * A part loaded with the game activity (MainActivityLifecycleAction case 1 loads each one found with
 * the activity); see {@link app.bridge.NativeBridgeBase}, of which this is the plugins' name.
 */
public interface NativeBridgeBase extends app.bridge.NativeBridgeBase {
}
