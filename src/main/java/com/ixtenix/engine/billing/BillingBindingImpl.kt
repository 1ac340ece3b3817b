package com.ixtenix.engine.billing

import androidx.fragment.app.FragmentActivity

/**
 * The engine's purchase manager for one game activity (LegacyEngineBinding.getPurchaseManagerWrapper).
 * The engine reaches it by name; the game wall also holds it.
 */
class BillingBindingImpl(val activity: FragmentActivity) : BillingBinding
