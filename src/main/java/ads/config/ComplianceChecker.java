/*
 * Declares compliance queries, each returning a ComplianceCheckResult. Permissions are checked by
 * name, storage, vendor, purpose, tracking and location by id, and country, age and subscription
 * by code. checkDefaults and checkAll take no arguments.
 */
package ads.config;

import com.ixtenix.compliance.api.data.ComplianceCheckResult;

public interface ComplianceChecker {
    ComplianceCheckResult checkPermission(String permission);

    ComplianceCheckResult checkStorage(String id);

    ComplianceCheckResult checkVendor(String id);

    ComplianceCheckResult checkPurpose(String id);

    ComplianceCheckResult checkTracking(String id);

    ComplianceCheckResult checkLocation(String id);

    ComplianceCheckResult checkCountry(String code);

    ComplianceCheckResult checkAge(String code);

    ComplianceCheckResult checkSubscription(String code);

    ComplianceCheckResult checkDefaults();

    ComplianceCheckResult checkAll();
}
