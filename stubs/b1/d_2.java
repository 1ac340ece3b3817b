// Facade: an R8-merged helper class of the project's (R8 outlines), under its obfuscated name.
// h(capacity, s) is the outlined StringBuilder(capacity).append(s).toString() of the generated JSON
// adapters' toString, so it returns s. f is the outlined CoroutineScope(SupervisorJob(parent) + context)
// with SupervisorJob's default-argument mask (bit 1: no parent), returning the scope as Za.d_2.
package b1;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class d_2 {
    private d_2() {
    }

    public static Za.d_2 f(Job parent, int mask, Object marker, CoroutineContext context) {
        Job job = SupervisorKt.SupervisorJob((mask & 1) != 0 ? null : parent);
        return new Za.d_2(job.plus(context));
    }

    public static String h(int capacity, String s) {
        return new StringBuilder(capacity).append(s).toString();
    }
}
