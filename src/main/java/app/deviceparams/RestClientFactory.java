package app.deviceparams;

import Ua.D_2;

public final class RestClientFactory implements pa.c_2 {
    public final pa.e_2 dispatcherProvider;
    public final pa.e_2 commonQueryParamsProvider;
    public final pa.e_2 restApiProvider;

    public RestClientFactory(pa.e_2 restApiProvider, pa.e_2 commonQueryParamsProvider, pa.e_2 dispatcherProvider) {
        this.restApiProvider = restApiProvider;
        this.commonQueryParamsProvider = commonQueryParamsProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        // restApi and commonQueryParams are handed over wrapped through pa.b_2.a, not resolved
        // here. Only the dispatcher is fetched immediately.
        oa.a_2 restApi = pa.b_2.a(this.restApiProvider);
        oa.a_2 commonQueryParams = pa.b_2.a(this.commonQueryParamsProvider);
        D_2 dispatcher = (D_2) this.dispatcherProvider.get();
        return new RestClient(restApi, commonQueryParams, dispatcher);
    }
}
