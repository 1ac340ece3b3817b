package di.activity;

import core.CoreComponent;
import core.CoreComponentAccess;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Returns the core component's main dispatcher. Each call asks the core component again.
 */
public final class DispatcherProvider implements pa.c_2 {
    @Override
    public Object get() {
        ActivityModule.Companion.getClass();
        CoreComponent.Companion.getClass();
        CoroutineDispatcher dispatcher = CoreComponentAccess.get().mainDispatcher();
        g0.j_2.g(dispatcher);
        return dispatcher;
    }
}
