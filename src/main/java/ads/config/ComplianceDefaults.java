/*
 * Static helpers over a ComplianceManager. One returns a fixed version string, and the other
 * resolves omitted arguments for collectPreferences before calling it.
 */
package ads.config;

import android.app.Activity;

public abstract class ComplianceDefaults {
    /**
     * The manager argument is ignored, so every call returns the same constant.
     */
    public static String getVersion(ComplianceManager complianceManager) {
        return "5.2.0-NOIMPL";
    }

    public static void collectPreferencesWithDefaults(
        ComplianceManager complianceManager,
        Activity activity,
        String purpose,
        int mask,
        Object marker
    ) {
        // A non-null marker means a super call that uses default arguments. That case is rejected
        // with UnsupportedOperationException before anything reaches the manager.
        if (marker != null) {
            throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: collectPreferences"
            );
        }

        // Bit 0x2 of mask marks purpose as omitted, and "all" takes its place. For example, mask 2
        // with purpose "ads" passes "all", while mask 1 passes "ads".
        String resolvedPurpose = (mask & 0x2) != 0 ? "all" : purpose;
        complianceManager.collectPreferences(activity, resolvedPurpose);
    }
}
