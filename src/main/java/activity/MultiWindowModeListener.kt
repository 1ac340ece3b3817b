package activity

import androidx.core.app.MultiWindowModeChangedInfo
import androidx.core.util.Consumer
import app.dispatch.AppInfoHolder
import app.dispatch.MultiWindowModeLogger
import kotlinx.coroutines.launch
import windowstate.HostState

/**
 * MainActivity's multi-window listener (ComponentActivity.addOnMultiWindowModeChangedListener): each
 * change is written to the screen metadata of crash reports by [MultiWindowModeLogger], launched in
 * the activity's lifecycle scope on the tracker's dispatcher. [mode] 0 is the only one.
 */
class MultiWindowModeListener(
    @JvmField val mode: Int,
    @JvmField val tracker: AppInfoHolder,
) : Consumer<MultiWindowModeChangedInfo> {

    override fun accept(info: MultiWindowModeChangedInfo) {
        val host = HostState(info.isInMultiWindowMode)
        tracker.lifecycle.launch(tracker.dispatcher, block = asScopeBlock(MultiWindowModeLogger(host, null)))
    }
}
