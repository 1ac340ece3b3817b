/*
 * Gives access to a PurchasePrice through a single getter.
 */
package app.billing;

public interface PurchasePriceHolder {
    PurchasePrice getPurchasePrice();
}
