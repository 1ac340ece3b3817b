package engineview

import androidx.fragment.app.FragmentActivity
import com.ixtenix.engine.EngineBinding
import com.unity3d.player.UnityPlayer

/**
 * The engine's view for a game activity: a Unity player made on [activity], with the binding
 * through which the engine reaches the activity. di.activity.EngineViewProvider makes a new one on
 * each call; the game screen itself shows the activity's own player (mUnityPlayer).
 */
class EngineView(
    activity: FragmentActivity,
    @JvmField val engineBinding: EngineBinding
) : UnityPlayer(activity)
