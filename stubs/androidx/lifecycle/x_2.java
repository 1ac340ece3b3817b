// Facade: androidx.lifecycle.LifecycleCoroutineScope under its obfuscated name. A real
// LifecycleCoroutineScope (and so a CoroutineScope: callers launch in it) that wraps the library's
// scope: its coroutine context (and so its Job, cancelled when the lifecycle is destroyed) and its
// lifecycle are the wrapped scope's. O1.d_2.z builds it from LifecycleOwner.lifecycleScope.
package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;

public final class x_2 extends LifecycleCoroutineScope {
    private final LifecycleCoroutineScope scope;

    public x_2(LifecycleCoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public Lifecycle getLifecycle$lifecycle_common() {
        return scope.getLifecycle$lifecycle_common();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
