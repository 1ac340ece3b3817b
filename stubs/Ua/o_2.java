package Ua;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Facade: kotlinx.coroutines.CancellableContinuationImpl under its obfuscated name, the
 * CancellableContinuation ({@link n_2}) that suspendCancellableCoroutine gives.
 */
public final class o_2 extends n_2 {
    public o_2(CancellableContinuation<?> continuation) {
        super(continuation);
    }
}
