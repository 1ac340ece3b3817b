/*
 * Dagger factory that gathers a context, billing config, compliance manager, environment info and
 * request store, then builds a new ParamsBuilder from them on every get(). Every dependency except
 * the context is fetched from its provider at that moment.
 */
package app.deviceparams;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.DelegateFactory;
import android.content.Context;

import ads.config.ComplianceManager;

import app.device.EnvironmentInfo;
import app.environment.EnvironmentSource;
import app.remoteconfig.BillingConfig;
import app.requests.RequestStore;

public final class SignatureGeneratorFactory implements Factory {
    public final pa.d_2 contextProvider;
    public final DelegateFactory configProvider;
    public final Provider complianceProvider;
    public final EnvironmentSource environmentProvider;
    public final Provider requestStoreProvider;

    public SignatureGeneratorFactory(
        pa.d_2 contextProvider,
        DelegateFactory configProvider,
        Provider complianceProvider,
        EnvironmentSource environmentProvider,
        Provider requestStoreProvider
    ) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.complianceProvider = complianceProvider;
        this.environmentProvider = environmentProvider;
        this.requestStoreProvider = requestStoreProvider;
    }

    @Override
    public Object get() {
        // The context is taken directly from the holder's field a, not through a provider call.
        Context context = (Context) contextProvider.a;
        // A DelegateFactory throws IllegalStateException from get() until its delegate is set, so
        // this factory must not be used before that wiring is done.
        BillingConfig config = (BillingConfig) configProvider.get();
        ComplianceManager compliance = (ComplianceManager) complianceProvider.get();
        EnvironmentInfo environment = (EnvironmentInfo) environmentProvider.get();
        RequestStore store = (RequestStore) requestStoreProvider.get();
        return new ParamsBuilder(context, config, compliance, environment, store);
    }
}
