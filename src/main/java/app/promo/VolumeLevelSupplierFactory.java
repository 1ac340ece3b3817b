package app.promo;

import android.content.Context;

import api.RestApiProvider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Provider that builds a new AudioVolumeMonitor on every get call. The context is read directly
 * from its holder, and the dispatcher is resolved again each time.
 */
public final class VolumeLevelSupplierFactory implements pa.c_2 {

    public final pa.d_2 contextProvider;

    public final pa.e_2 dispatcherProvider;

    public final RestApiProvider restApiProvider;

    public VolumeLevelSupplierFactory(pa.d_2 contextProvider, pa.e_2 dispatcherProvider, RestApiProvider restApiProvider) {
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.restApiProvider = restApiProvider;
    }

    @Override
    public Object get() {
        Context context = (Context) this.contextProvider.a;
        CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) this.dispatcherProvider.get();
        oa.a_2 restApi = pa.b_2.a(this.restApiProvider);
        return new AudioVolumeMonitor(context, coroutineDispatcher, restApi);
    }
}
