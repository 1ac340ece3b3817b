/*
 * Dagger factory that builds a new AudioVolumeMonitor on each get. It passes the context, a
 * dispatcher fetched from its provider at that moment, and a Lazy over the scope provider.
 */
package app.promo;

import dagger.Lazy;
import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import android.content.Context;

import api.RestApiProvider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VolumeLevelSupplierFactory implements Factory {

    public final pa.d_2 contextProvider;

    public final Provider dispatcherProvider;

    public final RestApiProvider scopeProvider;

    public VolumeLevelSupplierFactory(pa.d_2 contextProvider, Provider dispatcherProvider, RestApiProvider scopeProvider) {
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public Object get() {
        Context context = (Context) this.contextProvider.a;
        CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) this.dispatcherProvider.get();
        // DoubleCheck.lazy defers creating the scope until the monitor first asks for it, and
        // after that this Lazy returns the same instance.
        Lazy scope = DoubleCheck.lazy(this.scopeProvider);
        return new AudioVolumeMonitor(context, coroutineDispatcher, scope);
    }
}
