package engineplugin

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/** The engine plugin when the build adds no other: it keeps the activity it was loaded with. */
class DefaultEnginePlugin : EnginePlugin {
    private var activity: WeakReference<FragmentActivity>? = null

    override fun load(activity: FragmentActivity) {
        this.activity = WeakReference(activity)
    }

    /** The activity it was loaded with, while it lives. */
    fun activity(): FragmentActivity? = activity?.get()
}
