// Facade: an R8-merged holder of static helpers from several libraries, under its obfuscated name.
// z = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope (lifecycleScope), the scope handed on as
// the facade x_2; P = Activity.finish (app/dispatch/RunnableTask, after a restored MainActivity started
// a fresh one); q = Compose's createFontFamilyResolver(Font.ResourceLoader) (app/text).
package O1;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.x_2;

public final class d_2 {
    private d_2() {
    }

    /** owner.lifecycleScope. */
    public static x_2 z(LifecycleOwner owner) {
        return new x_2(LifecycleOwnerKt.getLifecycleScope(owner));
    }

    /** createFontFamilyResolver(loader). */
    @SuppressWarnings("deprecation")
    public static androidx.compose.ui.text.font.FontFamily.Resolver q(androidx.compose.ui.text.font.Font.ResourceLoader loader) {
        return androidx.compose.ui.text.font.DelegatingFontLoaderForDeprecatedUsage_androidKt.createFontFamilyResolver(loader);
    }

    /** activity.finish(). */
    public static void P(Activity activity) {
        activity.finish();
    }
}
