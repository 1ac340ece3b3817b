package com.ixtenix.engine.obstructions

/**
 * The parts of the screen the game must not draw under, such as cutouts and system bars
 * (LegacyEngineBinding.getDisplayObstructionsInfo reads it).
 */
interface DisplayObstructionsBinding {
    /** The obstructions as the text the engine reads. */
    fun getDisplayObstructionsInfo(): String
}
