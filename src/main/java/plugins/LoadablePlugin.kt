package plugins

import androidx.fragment.app.FragmentActivity

/**
 * A plugin of the game activity's graph, chosen from a fixed list of candidates and loaded with
 * the activity before use (the di.activity list providers do it).
 */
interface LoadablePlugin {
    /** Binds the plugin to [activity]. */
    fun load(activity: FragmentActivity)
}
