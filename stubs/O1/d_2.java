// Facade: an R8-merged holder of static helpers from several libraries, under its obfuscated name.
// Only z is here: z = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope (lifecycleScope), the
// scope handed on as the facade x_2. The other members callers use (q in app/text, a Compose font
// resolver factory; P in app/dispatch) are not written here.
package O1;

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
}
