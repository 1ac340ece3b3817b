/*
 * Both dispatch methods have empty bodies, so calling them notifies no listener.
 */
package app.billing;

public abstract class BillingStateHelper {
    public static void dispatchAvailable(BillingListener billingListener, boolean available) {
    }

    public static void dispatchPaid(BillingListener billingListener, boolean paid) {
    }
}
