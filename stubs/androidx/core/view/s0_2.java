// Facade: androidx.core's WindowInsetsControllerCompat.Impl30 (API 30 to 34) under its obfuscated name; see q0_2,
// which does the work for every API level.
package androidx.core.view;

import android.view.Window;

import app.compat.c_2;

public class s0_2 extends q0_2 {
    public s0_2(Window window, c_2 keyboardController) {
        super(window, keyboardController);
    }
}
