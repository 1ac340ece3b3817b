package com.ixtenix.engine.compliance

/**
 * The engine's compliance manager (LegacyEngineBinding.getComplianceManagerWrapper), its way to
 * the user's consent. The app's own code only hands it to the engine, which calls it by name.
 */
interface ComplianceBinding
