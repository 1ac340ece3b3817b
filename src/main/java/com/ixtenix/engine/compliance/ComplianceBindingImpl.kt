package com.ixtenix.engine.compliance

import androidx.fragment.app.FragmentActivity

/**
 * The engine's compliance manager for one game activity. The engine reaches it by name through
 * LegacyEngineBinding.getComplianceManagerWrapper; the app's own code only hands it over.
 */
class ComplianceBindingImpl(val activity: FragmentActivity) : ComplianceBinding
