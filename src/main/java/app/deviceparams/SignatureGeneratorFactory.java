package app.deviceparams;

import android.content.Context;

import ads.config.ComplianceManager;

import app.device.EnvironmentInfo;
import app.environment.EnvironmentSource;
import app.remoteconfig.BillingConfig;
import app.requests.RequestStore;

/**
 * Every get() builds a new ParamsBuilder, so no instance is shared between calls.
 */
public final class SignatureGeneratorFactory implements pa.c_2 {
    public final pa.d_2 contextProvider;
    public final pa.a_2 configProvider;
    public final pa.e_2 complianceProvider;
    public final EnvironmentSource environmentProvider;
    public final pa.e_2 networkProvider;

    public SignatureGeneratorFactory(
        pa.d_2 contextProvider,
        pa.a_2 configProvider,
        pa.e_2 complianceProvider,
        EnvironmentSource environmentProvider,
        pa.e_2 networkProvider
    ) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.complianceProvider = complianceProvider;
        this.environmentProvider = environmentProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public Object get() {
        // The context is read from field a of contextProvider without a get() call. The other four
        // dependencies are fetched through their providers, in constructor argument order.
        Context context = (Context) contextProvider.a;
        BillingConfig config = (BillingConfig) configProvider.get();
        ComplianceManager compliance = (ComplianceManager) complianceProvider.get();
        EnvironmentInfo environment = (EnvironmentInfo) environmentProvider.get();
        RequestStore store = (RequestStore) networkProvider.get();
        return new ParamsBuilder(context, config, compliance, environment, store);
    }
}
