// Facade: androidx.core.view.SoftwareKeyboardControllerCompat (androidx.core 1.12+) under its
// obfuscated name. The served androidx.core (1.9) has no such class; there a
// WindowInsetsControllerCompat takes the view itself, so this holds the view the keyboard belongs
// to, and the controllers of app/insets/EdgeToEdgeHelper (androidx.core.view.q0_2 to t0_2) are
// built over it.
package app.compat;

import android.view.View;

public final class c_2 {
    /** The view whose window the keyboard and the system bars belong to; may be null. */
    public final View view;

    public c_2(View view) {
        this.view = view;
    }
}
