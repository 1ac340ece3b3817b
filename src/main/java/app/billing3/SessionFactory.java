/*
 * Dagger factory that builds a BillingConnection from a coroutine scope taken from the first
 * provider's component and an AnalyticsProvider from the second provider.
 */
package app.billing3;

import dagger.internal.Factory;
import app.analytics.AnalyticsProvider;
import app.di.ComponentProvider;

public final class SessionFactory implements Factory {
    public final ComponentProvider scopeProvider;
    public final ComponentProvider stateProvider;

    public SessionFactory(ComponentProvider scopeProvider, ComponentProvider stateProvider) {
        this.scopeProvider = scopeProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public Object get() {
        Za.d_2 coroutineScope = this.scopeProvider.component.coroutineScope();
        AnalyticsProvider analyticsProvider = (AnalyticsProvider) this.stateProvider.get();
        // Each call to get returns a new connection; nothing here caches it.
        return new BillingConnection(coroutineScope, analyticsProvider);
    }
}
