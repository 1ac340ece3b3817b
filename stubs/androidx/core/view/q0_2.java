// Facade: androidx.core's WindowInsetsControllerCompat.Impl20/Impl23 (below API 26) under its
// obfuscated name, as androidx.core 1.13+ compiles it (a Window and a
// SoftwareKeyboardControllerCompat, here app.compat.c_2). The real Impl classes are package-private,
// so this hands the calls of h3.V_2 on to a public WindowInsetsControllerCompat over the same window
// and view, which picks the same implementation for the running API level. r0_2 (API 26 to 29),
// s0_2 (API 30 to 34) and t0_2 (API 35 and up) are its subclasses.
package androidx.core.view;

import android.view.View;
import android.view.Window;

import app.compat.c_2;

public class q0_2 extends h3.V_2 {
    private final WindowInsetsControllerCompat controller;

    public q0_2(Window window, c_2 keyboardController) {
        View view = keyboardController.view != null ? keyboardController.view : window.getDecorView();
        this.controller = new WindowInsetsControllerCompat(window, view);
    }

    /** hide(types). */
    @Override
    public final void A(int types) {
        controller.hide(types);
    }

    /** setSystemBarsBehavior(BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE): hidden bars come back for a while on a swipe. */
    @Override
    public final void R() {
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
