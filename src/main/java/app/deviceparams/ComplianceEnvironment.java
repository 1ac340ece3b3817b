package app.deviceparams;

import kotlin.jvm.internal.Intrinsics;

import ads.config.ComplianceManager;

import app.device.EnvironmentInfo;

/**
 * Holds a compliance manager and environment info. Both are passed to Intrinsics.checkNotNullParameter before being stored.
 */
public final class ComplianceEnvironment {
    public final ComplianceManager compliance;
    public final EnvironmentInfo environmentInfo;

    public ComplianceEnvironment(ComplianceManager compliance, EnvironmentInfo environmentInfo) {
        Intrinsics.checkNotNullParameter(compliance, "compliance");
        Intrinsics.checkNotNullParameter(environmentInfo, "environmentInfo");
        this.compliance = compliance;
        this.environmentInfo = environmentInfo;
    }
}
