package app.insets;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.q0_2;
import androidx.core.view.r0_2;
import androidx.core.view.s0_2;
import androidx.core.view.t0_2;

import app.compat.c_2;

import h3.V_2;

public abstract class EdgeToEdgeHelper {

    /**
     * Настраивает системные панели окна для contentView,
     * выбирая реализацию контроллера по версии Android.
     */
    public static void applyEdgeToEdge(Window window, View contentView) {
        // This runs before any controller is built, on every API level.
        d.b_2.F(window, false);
        c_2 contentController = new c_2(contentView);
        V_2 insetsController;
        // Checks go from the highest API level down, so 35 and up, 30 to 34, 26 to 29 and below 26
        // each get exactly one implementation.
        if (Build.VERSION.SDK_INT >= 35) {
            insetsController = new t0_2(window, contentController);
        } else if (Build.VERSION.SDK_INT >= 30) {
            insetsController = new s0_2(window, contentController);
        } else if (Build.VERSION.SDK_INT >= 26) {
            insetsController = new r0_2(window, contentController);
        } else {
            insetsController = new q0_2(window, contentController);
        }
        // Both calls run on whichever implementation the branches above selected.
        insetsController.A(WindowInsetsCompat.Type.systemBars());
        insetsController.R();
    }
}
