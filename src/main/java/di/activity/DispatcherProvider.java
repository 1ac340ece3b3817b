/*
 * Dagger factory that returns the core component's main dispatcher. If the component returns null,
 * checkNotNullFromProvides fails with a NullPointerException.
 */
package di.activity;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import core.CoreComponent;
import core.CoreComponentAccess;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherProvider implements Factory {
    @Override
    public Object get() {
        ActivityModule.Companion.getClass();
        CoreComponent.Companion.getClass();
        CoroutineDispatcher dispatcher = CoreComponentAccess.get().mainDispatcher();
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
    }
}
