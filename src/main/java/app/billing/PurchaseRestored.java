/*
 * Restored purchase result: the restored item data goes to the superclass as its product and is
 * also kept here with the receipt, neither checked for null.
 */
package app.billing;

public final class PurchaseRestored extends PurchaseResult {
    public final PurchaseItemData restoredPurchase;
    public final PurchaseReceipt receipt;

    public PurchaseRestored(PurchaseItemData purchaseItemData, PurchaseReceipt purchaseReceipt) {
        super(purchaseItemData, null);
        this.restoredPurchase = purchaseItemData;
        this.receipt = purchaseReceipt;
    }
}
