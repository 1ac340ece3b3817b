package Ua;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Facade: kotlinx.coroutines.CancellableContinuationImpl under its obfuscated name, made over the real
 * continuation that suspendCancellableCoroutine gives: {@code a} is isActive and {@code k} resumeWith.
 */
public final class o_2 {
    private final CancellableContinuation<Object> continuation;

    @SuppressWarnings("unchecked")
    public o_2(CancellableContinuation<?> continuation) {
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
