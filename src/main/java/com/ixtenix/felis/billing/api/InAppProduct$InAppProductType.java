package com.ixtenix.felis.billing.api;

import j.a_2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@a_2
public enum InAppProduct$InAppProductType {
    Consumable,
    NonConsumable,
    Subscription;

    /**
     * Built once from values(), so getEntries returns the constants in declaration order.
     */
    private static final EnumEntries<InAppProduct$InAppProductType> entries;
    static {
        InAppProduct$InAppProductType[] allValues = values();
        entries = EnumEntriesKt.enumEntries(allValues);
    }

    public static EnumEntries<InAppProduct$InAppProductType> getEntries() {
        return entries;
    }
}
