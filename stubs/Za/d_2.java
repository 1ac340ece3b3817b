package Za;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Facade: kotlinx.coroutines.internal.ContextScope under its obfuscated name, the scope that
 * CoroutineScope(context) makes; the real one is final and internal.
 */
public final class d_2 implements CoroutineScope {
    private final CoroutineContext coroutineContext;

    public d_2(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + coroutineContext + ")";
    }
}
