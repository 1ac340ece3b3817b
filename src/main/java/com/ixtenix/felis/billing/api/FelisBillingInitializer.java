/*
 * Registers an androidx.startup Initializer that initializes the shared BillingServiceProvider
 * instance with the given Context and returns that same instance as the initialized component.
 */
package com.ixtenix.felis.billing.api;

import android.content.Context;

import androidx.startup.Initializer;

import app.billing.BillingServiceProvider;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class FelisBillingInitializer implements Initializer {
    @Override
    public final List dependencies() {
        // An empty list means no other initializer has to run before this one.
        return EmptyList.INSTANCE;
    }

    @Override
    public Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BillingServiceProvider billingServiceProvider = BillingServiceProvider.instance;
        billingServiceProvider.initialize(context);
        return billingServiceProvider;
    }
}
