package fragmentstore

import dagger.Lazy
import androidx.fragment.app.FragmentActivity
import appstate.AppStateTracker
import kotlinx.coroutines.CoroutineScope
import tracking.TrackingService

/** A fragment's store in a game activity, as di.activity.FragmentStoreProvider makes it. */
class FragmentStore(
    val activity: FragmentActivity,
    val dependency: Lazy<*>,
    val trackingService: TrackingService,
    val appStateTracker: AppStateTracker,
    val applicationScope: CoroutineScope,
    val sharedState: Za.d_2
)
