package com.ixtenix.engine.changeableicon

/**
 * The app-icon switcher as the engine reaches it (LegacyEngineBinding.getChangeableIcon). The
 * app's own code only hands it to the engine, which calls it by name.
 */
interface ChangeableIconBinding
