/*
 * Dagger factory that returns the sharedState value of the CoreComponent obtained from
 * CoreComponentAccess, fetched again on each get.
 */
package di.activity;

import dagger.internal.Factory;
import core.CoreComponent;
import core.CoreComponentAccess;

public final class ComponentCoreProvider implements Factory {
    @Override
    public Object get() {
        ActivityModule.Companion.getClass();
        CoreComponent.Companion.getClass();
        return CoreComponentAccess.get().sharedState();
    }
}
