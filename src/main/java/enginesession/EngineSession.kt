package enginesession

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ixtenix.engine.EngineBinding
import engineplugin.EnginePlugin
import features.FeatureController
import kotlinx.coroutines.CoroutineScope
import messaging.EngineMessenger
import performance.PerformanceTracker

/** One game activity's session with the engine: what di.activity.EngineSessionProvider hands it. */
class EngineSession(
    val engineBinding: EngineBinding,
    val engineMessenger: EngineMessenger,
    val context: Context,
    val activity: FragmentActivity,
    val enginePlugin: EnginePlugin?,
    val featureController: FeatureController?,
    val performanceTracker: PerformanceTracker,
    val scope: CoroutineScope
)
