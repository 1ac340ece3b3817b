// Facade: androidx.core.view.WindowCompat under its obfuscated name, with the one member
// app/insets/EdgeToEdgeHelper calls: F = setDecorFitsSystemWindows.
package d;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class b_2 {
    private b_2() {
    }

    /** setDecorFitsSystemWindows: false lets the content draw behind the system bars. */
    public static void F(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
