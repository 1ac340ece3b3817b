// Facade: androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope (lifecycleScope) under the name the
// compiled code gives it, returning the scope as the facade x_2 (as O1.d_2.z does).
package lifecyclescope;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.x_2;

public final class LifecycleScopes {
    private LifecycleScopes() {
    }

    /** owner.lifecycleScope. */
    public static x_2 of(LifecycleOwner owner) {
        return O1.d_2.z(owner);
    }
}
