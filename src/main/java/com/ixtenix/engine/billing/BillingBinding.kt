package com.ixtenix.engine.billing

/**
 * The engine's purchase manager (LegacyEngineBinding.getPurchaseManagerWrapper), its way to
 * products and purchases. The app's own code only hands it to the engine, which calls it by name:
 * the billing service itself (app.billing.BillingService is one), BillingServiceProvider.INSTANCE.
 */
interface BillingBinding
