// A lambda of the compiled code (several merged into one class), built with the object it captures,
// which callers read back from field a (a BillingConnection in app/billing3 and app/pelnero, a
// DialogHost in ui/nativedialog). Not final, since ui/nativedialog casts its NativeDialogListener to
// it; a NativeDialogListener, as the listener a DialogHost hands its native dialogs.
package app.util;

public class CapturingListener implements ui.nativedialog.NativeDialogListener {
    public final Object a;

    public CapturingListener(Object a) {
        this.a = a;
    }
}
