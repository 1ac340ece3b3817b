// Facade: androidx.core's WindowInsetsControllerCompat.Impl35 (API 35 and up) under its obfuscated name; see q0_2,
// which does the work for every API level.
package androidx.core.view;

import android.view.Window;

import app.compat.c_2;

public class t0_2 extends s0_2 {
    public t0_2(Window window, c_2 keyboardController) {
        super(window, keyboardController);
    }
}
