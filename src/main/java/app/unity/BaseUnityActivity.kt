package app.unity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.ixtenix.engine.EngineBinding
import enginepause.EnginePauseController
import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityPlayerActivity

abstract class BaseUnityActivity : UnityPlayerActivity(), EngineBinding {

    /**
     * Forwards straight to UnityPlayer.UnitySendMessage, so the named method is called on the
     * target object with message as its argument.
     */
    final override fun sendMessage(target: String, method: String, message: String) {
        UnityPlayer.UnitySendMessage(target, method, message)
    }

    final override fun quitWithCustomAd(): Boolean = false

    /** The player goes on once a native dialog over it has closed, unless the engine is held paused. */
    override fun onNativeDialogClosed() {
        if ((this as? EnginePauseController)?.isEnginePaused() != true) mUnityPlayer.resume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the content view isn't a FrameLayout. Views added after the player's
        // content draw on top of it.
        val content = findViewById<View>(android.R.id.content) as FrameLayout
        layoutInflater.inflate(R.layout.custom_ad, content)
    }
}
