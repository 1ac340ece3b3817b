/*
 * Dagger factory that builds a new ComplianceEnvironment on every get() from the current
 * compliance manager and environment info.
 */
package app.deviceparams;

import dagger.internal.Provider;
import dagger.internal.Factory;
import ads.config.ComplianceManager;

import app.device.EnvironmentInfo;
import app.environment.EnvironmentSource;

public final class ComplianceEnvironmentFactory implements Factory {
    public final Provider complianceProvider;
    /**
     * An EnvironmentSource rather than a Provider, but read the same way through its get().
     */
    public final EnvironmentSource environmentProvider;

    public ComplianceEnvironmentFactory(Provider complianceProvider, EnvironmentSource environmentProvider) {
        this.complianceProvider = complianceProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public Object get() {
        ComplianceManager complianceManager = (ComplianceManager) complianceProvider.get();
        EnvironmentInfo environmentInfo = (EnvironmentInfo) environmentProvider.get();
        // A null from either source makes the ComplianceEnvironment constructor throw in its
        // not-null check.
        return new ComplianceEnvironment(complianceManager, environmentInfo);
    }
}
