package loader;

/** A loaded part under the billing code's name; see {@link app.bridge.NativeBridgeBase}. */
public interface NativeBridgeBase extends app.bridge.NativeBridgeBase {
}
