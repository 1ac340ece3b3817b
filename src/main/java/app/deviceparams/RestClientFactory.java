/*
 * Dagger factory that builds a new RestClient on each get(), passing the API and common query
 * parameters as lazy handles and the dispatcher as a resolved value.
 */
package app.deviceparams;

import dagger.Lazy;
import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RestClientFactory implements Factory {
    public final Provider dispatcherProvider;
    public final Provider commonQueryParamsProvider;
    public final Provider restApiProvider;

    public RestClientFactory(Provider restApiProvider, Provider commonQueryParamsProvider, Provider dispatcherProvider) {
        this.restApiProvider = restApiProvider;
        this.commonQueryParamsProvider = commonQueryParamsProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        // restApi and commonQueryParams are handed over wrapped through DoubleCheck.lazy, not resolved
        // here. Only the dispatcher is fetched immediately.
        Lazy restApi = DoubleCheck.lazy(this.restApiProvider);
        Lazy commonQueryParams = DoubleCheck.lazy(this.commonQueryParamsProvider);
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.dispatcherProvider.get();
        return new RestClient(restApi, commonQueryParams, dispatcher);
    }
}
