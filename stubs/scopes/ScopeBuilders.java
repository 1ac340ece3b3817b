// Facade: kotlinx.coroutines' CoroutineScope(context) as the compiled code outlines it (the same
// outline as app.util.Outlines.supervisorScope): a scope over the context with a SupervisorJob added.
package scopes;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public final class ScopeBuilders {
    private ScopeBuilders() {}

    /** CoroutineScope(SupervisorJob(parent) + context); mask bit 1 means "no parent given". */
    public static Za.d_2 createScope(Job parent, int mask, Object marker, CoroutineContext context) {
        return app.util.Outlines.supervisorScope(parent, mask, marker, context);
    }
}
