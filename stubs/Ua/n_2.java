package Ua;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Facade: kotlinx.coroutines.CancellableContinuation under its obfuscated name, made over the real
 * continuation that suspendCancellableCoroutine gives: {@code a} is isActive and {@code k} resumeWith.
 */
public class n_2 {
    private final CancellableContinuation<Object> continuation;

    @SuppressWarnings("unchecked")
    public n_2(CancellableContinuation<?> continuation) {
        this.continuation = (CancellableContinuation<Object>) continuation;
    }

    /** isActive */
    public boolean a() {
        return continuation.isActive();
    }

    /** resumeWith */
    public void k(Object result) {
        continuation.resumeWith(result);
    }
}
