/*
 * Callbacks for accepted and declined outcomes, plus preference changes delivered as a raw list.
 */
package ads.config;

import java.util.ArrayList;

public interface ComplianceListener {
    void onAccepted();
    void onDeclined();
    void onPreferencesChanged(ArrayList preferences);
}
