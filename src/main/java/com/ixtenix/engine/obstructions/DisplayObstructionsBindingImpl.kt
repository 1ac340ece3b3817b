package com.ixtenix.engine.obstructions

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.json.JSONObject

/**
 * The parts of the game activity's window the game must not draw under: display cutouts and
 * system bars, in pixels from each edge, as the JSON the engine reads
 * (`{"top":..,"bottom":..,"left":..,"right":..}`); all 0 before the window has insets.
 */
class DisplayObstructionsBindingImpl(private val activity: Activity) : DisplayObstructionsBinding {
    override fun getDisplayObstructionsInfo(): String {
        val view = activity.window?.decorView
        val insets = view?.let { ViewCompat.getRootWindowInsets(it) }
            ?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        return JSONObject()
            .put("top", insets?.top ?: 0)
            .put("bottom", insets?.bottom ?: 0)
            .put("left", insets?.left ?: 0)
            .put("right", insets?.right ?: 0)
            .toString()
    }
}
