package ui.nativedialog;

/**
 * Hears how one native dialog asked of a {@link NativeDialogApi} ends. The app's listener is the
 * lambda app.util.CapturingListener over the dialog.DialogHost that asked;
 * while game services are disconnected NativeDialogBridge answers it at once with a cancel sent to
 * the engine through that host.
 */
public interface NativeDialogListener {
}
