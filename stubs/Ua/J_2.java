// Facade: kotlinx.coroutines.CoroutineScopeKt under its obfuscated name: d = isActive.
package Ua;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class J_2 {
    private J_2() {
    }

    /** scope.isActive: whether the scope's job is still active. */
    public static boolean d(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }
}
