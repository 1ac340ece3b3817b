/*
 * Implements the ads compliance contract with fixed answers. Consent is never reported as
 * required, and every check goes to a ComplianceResultProvider that reads the resource flag
 * captured at construction. Registered ComplianceListener objects share one list.
 * showConsentDialog and collectPreferences each call onAccepted on all of them, so a listener must
 * be added before those calls to hear anything. initialize, clear, setTimeout and several other
 * methods do nothing.
 */
package app.compliance;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import app.util.PairHolder;
import androidx.fragment.app.FragmentActivity;

import ads.config.AdsConfig;
import ads.config.ComplianceChecker;
import ads.config.ComplianceListener;
import ads.params.ComplianceParams;

import app.registry.ServiceRegistry;
import app.runtime.ServiceSupplier;

import com.ixtenix.compliance.api.data.ComplianceData;
import com.ixtenix.felis.R;

import kotlin.Unit;

import java.util.ArrayList;

public final class ComplianceManager implements ads.config.ComplianceManager {
    public final boolean defaultAllowed;
    /**
     * No duplicate check: a listener added twice gets onAccepted twice, and
     * removeCollectionListener removes only one occurrence.
     */
    public final ArrayList listeners;
    public final ComplianceResultProvider checker;
    public final DefaultComplianceData complianceData;

    public ComplianceManager(Context context) {
        // Read once here, so later changes to the resource never reach defaultAllowed, which the
        // checker reads for most answers.
        this.defaultAllowed = context.getResources().getBoolean(R.bool.compliance_default_allowed);
        // Every new manager registers another supplier with the registry as a side effect of
        // construction.
        ServiceRegistry.register(new ServiceSupplier(3));
        this.listeners = new ArrayList();
        this.checker = new ComplianceResultProvider(this);
        this.complianceData = new DefaultComplianceData();
    }

    @Override
    public final void addCollectionListener(ComplianceListener complianceListener) {
        this.listeners.add(complianceListener);
    }

    @Override
    public final void addListener(ComplianceParams params) {
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void initialize(Context context, AdsConfig adsConfig) {
    }

    @Override
    public final boolean isConsentRequired() {
        return false;
    }

    @Override
    public void load(Object arg) {
        // The cast runs first, so an argument that is not a Context throws ClassCastException
        // rather than failing the null check.
        Intrinsics.checkNotNullParameter((Context) arg, "arg");
    }

    @Override
    public final void removeCollectionListener(ComplianceListener complianceListener) {
        this.listeners.remove(complianceListener);
    }

    @Override
    public final void setTimeout(int timeout) {
    }

    @Override
    public final void showConsentDialog(FragmentActivity activity, PairHolder request) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The request's b value must be a CancellableContinuation, or this cast throws before any
        // listener is notified.
        CancellableContinuation consentHolder = (CancellableContinuation) request.b;
        // resumeWith is called only when isActive() returns true. Listeners are notified either way.
        if (!consentHolder.isActive()) {
            consentHolder = null;
        }
        if (consentHolder != null) {
            consentHolder.resumeWith(Unit.INSTANCE);
        }
        // onAccepted must not add or remove listeners, because changing the ArrayList during this
        // loop makes its iterator throw.
        for (ComplianceListener complianceListener : (ArrayList<ComplianceListener>) this.listeners) {
            complianceListener.onAccepted();
        }
    }

    @Override
    public final void showSettings(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final String getRegion() {
        // Returns the same fixed string on every call, whatever the context or configuration.
        return "5.2.0-NOIMPL";
    }

    @Override
    public final ComplianceChecker getComplianceChecker() {
        return this.checker;
    }

    @Override
    public final ComplianceData getComplianceData() {
        return this.complianceData;
    }

    @Override
    public final void collectPreferences(Activity activity, String preferenceCollectorId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(preferenceCollectorId, "preferenceCollectorId");
        for (ComplianceListener complianceListener : (ArrayList<ComplianceListener>) this.listeners) {
            complianceListener.onAccepted();
        }
    }
}
