// Code that the compiled app shares between several callers (R8 outlines): buildString(capacity, s)
// is the generated JSON adapters' toString, StringBuilder(capacity).append(s).toString(), so it
// returns s; supervisorScope is CoroutineScope(SupervisorJob(parent) + context) with SupervisorJob's
// default-argument mask (bit 1: no parent), returning the scope as Za.d_2.
package app.util;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class Outlines {
    private Outlines() {
    }

    public static Za.d_2 supervisorScope(Job parent, int mask, Object marker, CoroutineContext context) {
        Job job = SupervisorKt.SupervisorJob((mask & 1) != 0 ? null : parent);
        return new Za.d_2(job.plus(context));
    }

    public static String buildString(int capacity, String s) {
        return new StringBuilder(capacity).append(s).toString();
    }
}
