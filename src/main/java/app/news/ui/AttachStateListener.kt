/*
 * Runs one of several attach or detach actions on an untyped target, chosen by the integer kind
 * passed at construction. Kind 0 starts an AnimatorSet on attach and cancels it on detach. Kind 1
 * registers component callbacks with the application context on attach and unregisters them on
 * detach. On detach, kinds 2 and 3 remove a global layout listener and then this listener, kind 4
 * disposes an overlay's composition, and any other kind cancels a Job. The target must have the
 * type its kind expects, or the cast throws.
 */
package app.news.ui

import android.animation.AnimatorSet
import android.view.View
import android.view.ViewParent
import com.ixtenix.felis.R
import components.ComponentCallbacksRegistration
import kotlinx.coroutines.Job
import overlay.OverlayView
import popup.LayoutObserverHolder
import popup.ScrollLayoutObserver

class AttachStateListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            0 -> (target as AnimatorSet).start()
            1 -> {
                val context = v.context
                val entry = target as ComponentCallbacksRegistration
                // The registered flag turns repeated attach events into no-ops, so the callbacks
                // are registered once until a detach clears the flag.
                if (entry.registered) return
                context.applicationContext.registerComponentCallbacks(entry.callbacks)
                entry.registered = true
            }
            else -> {}
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (kind) {
            0 -> (target as AnimatorSet).cancel()
            1 -> {
                val context = v.context
                val entry = target as ComponentCallbacksRegistration
                if (!entry.registered) return
                context.applicationContext.unregisterComponentCallbacks(entry.callbacks)
                entry.registered = false
            }
            2 -> {
                val holder = target as LayoutObserverHolder
                holder.viewTreeObserver?.let { observer ->
                    if (!observer.isAlive) holder.viewTreeObserver = v.viewTreeObserver
                    holder.viewTreeObserver?.removeGlobalOnLayoutListener(holder.globalLayoutListener)
                }
                // Removing this listener makes kinds 2 and 3 one-shot, so later attach and detach
                // events on the view are not seen.
                v.removeOnAttachStateChangeListener(this)
            }
            3 -> {
                val holder = target as ScrollLayoutObserver
                holder.viewTreeObserver?.let { observer ->
                    if (!observer.isAlive) holder.viewTreeObserver = v.viewTreeObserver
                    holder.viewTreeObserver?.removeGlobalOnLayoutListener(holder.globalLayoutListener)
                }
                v.removeOnAttachStateChangeListener(this)
            }
            4 -> {
                val view = target as OverlayView
                // Keep the composition while an ancestor view carries the boolean tag set to true.
                var hasParentTransition = false
                // Walks from the direct parent upward until getParent returns null. Non-View
                // parents and missing or non-Boolean tags count as false, and the loop stops at
                // the first ancestor whose tag is true.
                for (parent in generateSequence(view.parent, ViewParent::getParent)) {
                    hasParentTransition = (parent as? View)?.getTag(R.id.is_pooling_container_tag) as? Boolean ?: false
                    if (hasParentTransition) break
                }
                if (!hasParentTransition) {
                    view.composition?.dispose()
                    view.composition = null
                    view.requestLayout()
                }
            }
            else -> {
                // Kinds other than 0 through 4 do nothing on attach. On detach they unhook
                // themselves and cancel the Job.
                v.removeOnAttachStateChangeListener(this)
                (target as Job).cancel()
            }
        }
    }
}
