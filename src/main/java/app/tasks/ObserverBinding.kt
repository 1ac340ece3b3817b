/*
 * Ties cleanup or one-shot work to an Android lifecycle, with mode choosing what happens on resume
 * and on destroy. Mode 0 waits for the first resume, posts a DeferredTask 500 ms later on the main
 * looper, and then detaches itself. The other modes do nothing on resume. On destroy they remove
 * target from a listener or provider collection held by owner, or cancel target as a Job.
 * Attaching and detaching go through start and dispose.
 */
package app.tasks

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import callbacks.RegisteredCallback
import delegates.ObserverSource
import gameservices.GameServicesListener
import hub.ListenerHub
import kotlinx.coroutines.Job
import purchaseevents.EmbeddedFragmentSource
import purchaseevents.PurchaseEventListener
import purchases.PlatformPurchaseProvider
import purchases.PurchaseManager
import signin.SignInListener
import suspension.SuspendHelper
import utils.CallbackRegistry
import utils.ListUtils

// Lifecycle observer whose work on resume and on destroy is chosen by mode.
class ObserverBinding(
    @JvmField val owner: Any?,
    @JvmField val mode: Int,
    @JvmField val target: Any?,
) : DefaultLifecycleObserver, ObserverSource {
    /**
     * Builds a mode 0 binding whose owner is the given Lifecycle and whose target is the
     * initializer, so start can attach it directly.
     */
    constructor(initializer: EmojiCompatInitializer, lifecycle: Lifecycle) : this(lifecycle, 0, initializer)

    override fun onCreate(owner: LifecycleOwner) {}

    /**
     * Casts owner to Lifecycle, as do start and await, so these three calls only work for bindings
     * whose owner is a Lifecycle.
     */
    override fun dispose() {
        (owner as Lifecycle).removeObserver(this)
    }

    override fun onStarted() {}

    override suspend fun await() {
        SuspendHelper.await(owner as Lifecycle)
    }

    /**
     * Until this runs, no lifecycle callback reaches the binding, so neither the resume task nor
     * the destroy cleanup can happen.
     */
    override fun start() {
        (owner as Lifecycle).addObserver(this)
    }

    /**
     * The work is one-shot: the observer removes itself right after posting, so later resumes post
     * nothing more.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (mode == 0) {
            // From API 28 the handler comes from HandlerCompat.createAsync; older releases use a plain
            // main-looper Handler.
            val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                HandlerCompat.createAsync(Looper.getMainLooper())
            } else {
                Handler(Looper.getMainLooper())
            }
            // The 500 ms delay is measured from this resume, not from when the observer was added.
            handler.postDelayed(DeferredTask(0), 500L)
            (this.owner as Lifecycle).removeObserver(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Each branch casts owner and target to the types its mode expects. A wrong pairing throws
        // ClassCastException here, during the destroy callback.
        when (mode) {
            // Mode 0 has nothing to release. If destroy comes before any resume, no task was ever
            // posted.
            0 -> Unit
            1 -> (this.owner as ListenerHub).gameServicesListeners.remove(target as GameServicesListener)
            2 -> (this.owner as ListenerHub).signInListeners.remove(target as SignInListener)
            3 -> {
                val list = (this.owner as PurchaseManager).providers
                ListUtils.remove(list, target as PlatformPurchaseProvider)
            }
            4 -> {
                val handler = (this.owner as PurchaseManager).handler
                val list = handler.sources
                val provider = target as EmbeddedFragmentSource
                ListUtils.remove(list, provider)
            }
            5 -> {
                val list = (this.owner as PurchaseManager).eventListeners
                ListUtils.remove(list, target as PurchaseEventListener)
            }
            // Cancels the Job instead of removing a listener, and owner is not read.
            6 -> (target as Job).cancel()
            else -> (this.owner as CallbackRegistry).callbacks.remove(target as RegisteredCallback)
        }
    }

    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
}
