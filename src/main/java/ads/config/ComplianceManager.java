package ads.config;

import android.app.Activity;
import android.content.Context;

import ads.params.ComplianceParams;

import androidx.core.view.e0_2;
import androidx.fragment.app.O_2;

import app.bridge.NativeBridgeBase;

import com.ixtenix.compliance.api.data.ComplianceData;

/**
 * Compliance operations reached through the native bridge. Per-item checks come from
 * getComplianceChecker, and collection outcomes go to listeners added here.
 */
public interface ComplianceManager extends NativeBridgeBase {
    void initialize(Context context, AdsConfig adsConfig);

    void setTimeout(int timeout);

    void addListener(ComplianceParams listener);

    boolean isConsentRequired();

    void showConsentDialog(O_2 fragmentManager, e0_2 listener);

    void showSettings(Activity activity);

    /**
     * ComplianceDefaults passes "all" here when bit 0x2 of its mask is set.
     */
    void collectPreferences(Activity activity, String purpose);

    ComplianceData getComplianceData();

    void addCollectionListener(ComplianceListener listener);

    void removeCollectionListener(ComplianceListener listener);

    ComplianceChecker getComplianceChecker();

    String getRegion();

    void clear();
}
