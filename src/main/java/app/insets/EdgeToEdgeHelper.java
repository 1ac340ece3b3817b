/*
 * Puts a window into immersive full-screen. Content is first allowed to draw behind the system
 * bars, and then the status and navigation bars are hidden together. A swipe from the edge brings
 * them back for a short time.
 */
package app.insets;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public abstract class EdgeToEdgeHelper {

    /**
     * Sets up the window's system bars for contentView, choosing the controller implementation
     * by Android version.
     */
    public static void applyEdgeToEdge(Window window, View contentView) {
        // Must come first so the decor stops reserving space for the bars; otherwise hiding them
        // would leave empty strips where they were.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        View contentController = contentView;
        WindowInsetsControllerCompat insetsController;
        if (Build.VERSION.SDK_INT >= 35) {
            insetsController = new WindowInsetsControllerCompat(window, contentController);
        } else if (Build.VERSION.SDK_INT >= 30) {
            insetsController = new WindowInsetsControllerCompat(window, contentController);
        } else if (Build.VERSION.SDK_INT >= 26) {
            insetsController = new WindowInsetsControllerCompat(window, contentController);
        } else {
            insetsController = new WindowInsetsControllerCompat(window, contentController);
        }
        // systemBars covers both status and navigation bars in one call.
        insetsController.hide(WindowInsetsCompat.Type.systemBars());
        // Swiped-in bars overlay the content and hide again by themselves, without clearing the
        // hidden state set above.
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
