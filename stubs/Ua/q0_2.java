// Facade: kotlinx.coroutines.ExecutorsKt under its obfuscated name: a = asExecutor.
package Ua;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class q0_2 {
    private q0_2() {
    }

    /** dispatcher.asExecutor(): an Executor that runs its tasks on the dispatcher. */
    public static Executor a(CoroutineDispatcher dispatcher) {
        return ExecutorsKt.asExecutor(dispatcher);
    }
}
