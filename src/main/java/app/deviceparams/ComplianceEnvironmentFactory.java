package app.deviceparams;

import ads.config.ComplianceManager;

import app.device.EnvironmentInfo;
import app.environment.EnvironmentSource;

public final class ComplianceEnvironmentFactory implements pa.c_2 {
    public final pa.e_2 complianceProvider;
    public final EnvironmentSource environmentProvider;

    public ComplianceEnvironmentFactory(pa.e_2 complianceProvider, EnvironmentSource environmentProvider) {
        this.complianceProvider = complianceProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public Object get() {
        // Each get() fetches both dependencies from their providers and builds a new
        // ComplianceEnvironment. Nothing is cached here.
        ComplianceManager complianceManager = (ComplianceManager) complianceProvider.get();
        EnvironmentInfo environmentInfo = (EnvironmentInfo) environmentProvider.get();
        return new ComplianceEnvironment(complianceManager, environmentInfo);
    }
}
