package di.activity;

import appscope.ApplicationScope;

/**
 * Always returns the same ApplicationScope instance; nothing is created per call.
 */
public final class ApplicationScopeProvider implements pa.c_2 {
    @Override
    public Object get() {
        ActivityModule.Companion.getClass();
        return ApplicationScope.INSTANCE;
    }
}
