/*
 * Lists the three in-app product kinds, consumable, non-consumable and subscription, as an enum
 * nested in InAppProduct, with a read-only EnumEntries view built once when the class loads.
 */
package com.ixtenix.felis.billing.api;

import app.util.TypeMarker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Holds the product type, which the code names InAppProduct.InAppProductType. */
public interface InAppProduct {
@TypeMarker
public enum InAppProductType {
    Consumable,
    NonConsumable,
    Subscription;

    private static final EnumEntries<InAppProductType> entries;
    static {
        // values() returns a fresh array on each call, so it is wrapped once here and the same
        // entries are returned by every getEntries call.
        InAppProductType[] allValues = values();
        entries = EnumEntriesKt.enumEntries(allValues);
    }

    public static EnumEntries<InAppProductType> getEntries() {
        return entries;
    }
}
}
