/*
 * Contract for a compliance component that is also a native bridge and an engine compliance
 * binding. It is initialized with a context and an AdsConfig. It shows the consent dialog and
 * settings, collects preferences, and exposes the current data, a ComplianceChecker and a region.
 * Collection listeners are added and removed in pairs.
 */
package ads.config;

import android.app.Activity;
import android.content.Context;

import ads.params.ComplianceParams;

import app.util.PairHolder;
import androidx.fragment.app.FragmentActivity;

import app.bridge.NativeBridgeBase;

import com.ixtenix.compliance.api.data.ComplianceData;

public interface ComplianceManager extends NativeBridgeBase, com.ixtenix.engine.compliance.ComplianceBinding {
    void initialize(Context context, AdsConfig adsConfig);

    void setTimeout(int timeout);

    void addListener(ComplianceParams listener);

    boolean isConsentRequired();

    void showConsentDialog(FragmentActivity activity, PairHolder listener);

    void showSettings(Activity activity);

    /**
     * ComplianceDefaults.collectPreferencesWithDefaults calls this with "all" when bit 0x2 of its
     * mask is set.
     */
    void collectPreferences(Activity activity, String purpose);

    ComplianceData getComplianceData();

    /** The compliance data, or the defaults (no subject data, consent unknown) where there is none. */
    default ComplianceData getComplianceDataOrDefault() {
        ComplianceData data = getComplianceData();
        return data != null ? data : new app.compliance.DefaultComplianceData();
    }

    /**
     * Each listener added here should later be passed to removeCollectionListener.
     */
    void addCollectionListener(ComplianceListener listener);

    void removeCollectionListener(ComplianceListener listener);

    ComplianceChecker getComplianceChecker();

    String getRegion();

    void clear();
}
