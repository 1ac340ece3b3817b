/*
 * Describes a purchasable item: its SKU, whether consumable, and its in-app product type.
 */
package app.billing;

import com.ixtenix.felis.billing.api.InAppProduct.InAppProductType;

public interface BillingProduct {
    String getSku();

    boolean isConsumable();

    InAppProductType getType();
}
