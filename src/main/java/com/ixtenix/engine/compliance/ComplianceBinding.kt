package com.ixtenix.engine.compliance

/**
 * The engine's compliance manager (LegacyEngineBinding.getComplianceManagerWrapper), its way to
 * the user's consent: the app's ads.config.ComplianceManager, which the engine calls by name (the
 * activity graph hands over the app graph's one).
 */
interface ComplianceBinding
