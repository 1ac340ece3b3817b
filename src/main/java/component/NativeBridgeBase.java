package component;

/**
 * A loaded part under the native dialog code's name (ui.nativedialog.NativeDialogApi); see
 * {@link app.bridge.NativeBridgeBase}.
 */
public interface NativeBridgeBase extends app.bridge.NativeBridgeBase {
}
