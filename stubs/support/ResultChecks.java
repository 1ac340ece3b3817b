// Facade: kotlin.ResultKt under the name the compiled code gives it; each member hands on to the real one.
package support;

import kotlin.ResultKt;

public final class ResultChecks {
    private ResultChecks() {
    }

    /** Throws the failure a coroutine was resumed with, if it was. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
