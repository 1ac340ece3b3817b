/*
 * Links the splash animation's lifecycle to the activity's audio and navigation: audio starts with
 * the animation, the screen moves on when it ends, and a cancel mutes and releases the player.
 */
package app.splash

import android.animation.Animator
import com.ixtenix.felis.SplashActivity
import kotlinx.coroutines.launch

class SplashAnimatorListener(private val activity: SplashActivity) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        activity.mediaPlayer?.let { mediaPlayer ->
            mediaPlayer.setVolume(0f, 0f)
            activity.singleDispatcherScope.launch {
                mediaPlayer.release()
            }
        }
        // The listener detaches itself, so the view sends it no further events for the cancelled
        // run.
        activity.animationView.removeAnimatorListener(this)
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.continueToMain()
    }

    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationStart(animation: Animator) {
        activity.mediaPlayer?.start()
    }
}
