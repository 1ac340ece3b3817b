/*
 * Marker subtype of BillingProduct that adds no members of its own.
 */
package app.billing;

public interface SubscriptionProduct extends BillingProduct {
}
