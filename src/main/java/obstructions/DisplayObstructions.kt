package obstructions

import com.ixtenix.engine.obstructions.DisplayObstructionsBinding

/**
 * The parts of an activity's screen the game must not draw under: display cutouts and system bars.
 * The engine reads them as text through [getDisplayObstructionsInfo]. [DisplayObstructionsImpl] is
 * the implementation; [DisplayObstructionsFactory] gives each activity its one instance.
 */
interface DisplayObstructions : DisplayObstructionsBinding {
    /** Reads the obstructions of the window the activity was just attached to. */
    fun onAttachedToWindow()
}
