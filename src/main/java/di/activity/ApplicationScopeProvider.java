/*
 * Dagger factory that returns the single ApplicationScope.INSTANCE object on every get.
 */
package di.activity;

import dagger.internal.Factory;
import appscope.ApplicationScope;

public final class ApplicationScopeProvider implements Factory {
    @Override
    public Object get() {
        ActivityModule.Companion.getClass();
        return ApplicationScope.INSTANCE;
    }
}
