package listeners

import android.app.Activity
import android.view.View
import com.ixtenix.engine.LegacyEngineBinding

/**
 * A click listener, told apart by [kind]. Kind 2, the loading
 * screen's corner button, opens the settings screen of [activity] when it is the game's activity
 * (a LegacyEngineBinding); other kinds do nothing.
 */
class ClickListener(
    private val kind: Int,
    private val activity: Activity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> (activity as? LegacyEngineBinding)?.showSettingsActivity()
        }
    }
}
