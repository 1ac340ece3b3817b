/*
 * Answers each compliance check with a new ComplianceCheckResult whose flag is the owning
 * manager's defaultAllowed, ignoring the id it is given. checkDefaults is the one exception and
 * always passes true. No check consults consent state or listeners, so every outcome depends only
 * on the resource flag read when the manager was built.
 */
package app.compliance;

import kotlin.jvm.internal.Intrinsics;

import ads.config.ComplianceChecker;

import com.ixtenix.compliance.api.data.ComplianceCheckResult;

public final class ComplianceResultProvider implements ComplianceChecker {
    /**
     * Used only to read defaultAllowed; since that field is final, all results for one manager
     * carry the same value.
     */
    public final ComplianceManager manager;

    public ComplianceResultProvider(ComplianceManager complianceManager) {
        this.manager = complianceManager;
    }

    @Override
    public final ComplianceCheckResult checkAge(String id) {
        // The id is never inspected, so any id, including null, gives the same result as checkAll.
        return new ComplianceCheckResult(this.manager.defaultAllowed, null, 2, null);
    }

    @Override
    public final ComplianceCheckResult checkAll() {
        return new ComplianceCheckResult(this.manager.defaultAllowed, null, 2, null);
    }

    @Override
    public final ComplianceCheckResult checkCountry(String id) {
        return new ComplianceCheckResult(this.manager.defaultAllowed, null, 2, null);
    }

    @Override
    public final ComplianceCheckResult checkDefaults() {
        // Ignores defaultAllowed: with the resource set to false, checkAll reports false while
        // this still reports true.
        return new ComplianceCheckResult(true, null, 2, null);
    }

    @Override
    public final ComplianceCheckResult checkLocation(String id) {
        return new ComplianceCheckResult(this.manager.defaultAllowed, null, 2, null);
    }

    @Override
    public final ComplianceCheckResult checkPermission(String id) {
        return new ComplianceCheckResult(this.manager.defaultAllowed, null, 2, null);
    }

    @Override
    public final ComplianceCheckResult checkPurpose(String id) {
        return new ComplianceCheckResult(this.manager.defaultAllowed, null, 2, null);
    }

    @Override
    public final ComplianceCheckResult checkStorage(String sourceVendorId) {
        // Only this check passes its argument to checkNotNullParameter before building the result.
        Intrinsics.checkNotNullParameter(sourceVendorId, "sourceVendorId");
        return new ComplianceCheckResult(this.manager.defaultAllowed, null, 2, null);
    }

    @Override
    public final ComplianceCheckResult checkSubscription(String id) {
        return new ComplianceCheckResult(this.manager.defaultAllowed, null, 2, null);
    }

    @Override
    public final ComplianceCheckResult checkTracking(String id) {
        return new ComplianceCheckResult(this.manager.defaultAllowed, null, 2, null);
    }

    @Override
    public final ComplianceCheckResult checkVendor(String id) {
        return new ComplianceCheckResult(this.manager.defaultAllowed, null, 2, null);
    }
}
