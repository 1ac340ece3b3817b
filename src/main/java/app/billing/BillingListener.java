/*
 * Callbacks for billing availability and paid-status changes, each given the new value.
 */
package app.billing;

public interface BillingListener {
    void onAvailabilityChanged(boolean available);

    void onPaidStatusChanged(boolean paid);
}
