// Facade: an R8-merged holder of the project's (a merged lambda placed in Material's package, not a
// Material class), under its obfuscated name: built with the object it captures, which callers read
// back from field a (a BillingConnection in app/billing3 and app/pelnero, a DialogHost in
// ui/nativedialog). Not final, since ui/nativedialog casts its NativeDialogListener to it; a
// NativeDialogListener, as the listener a DialogHost hands its native dialogs.
package com.google.android.material.datepicker;

public class g_2 implements ui.nativedialog.NativeDialogListener {
    public final Object a;

    public g_2(Object a) {
        this.a = a;
    }
}
