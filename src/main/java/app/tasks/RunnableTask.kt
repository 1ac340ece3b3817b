/*
 * Runs one of several unrelated small jobs, with mode choosing the job and how first, second and
 * third are cast. Nothing is shared between modes, and each run reads only its own three values.
 * The caller must supply values of exactly the types the chosen mode casts to, or the run fails
 * with ClassCastException. Modes with no branch, such as 8 to 10 or 0, do nothing.
 */
package app.tasks

import actions.BlockingAction
import agents.PostedTask
import agents.ResultForwarder
import agents.UserAgentRequest
import analytics.SurfaceCalls
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.webkit.WebSettings
import androidx.media3.common.util.Assertions
import com.ixtenix.felis.MainActivity
import common.CommonUtils
import content.ShareType
import dialogs.RedirectDialog
import futures.FutureCompleter
import graphics.Transactions
import http.CallbackCall
import retrofit2.Response
import retrofit2.Callback
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import androidx.webkit.WebViewCompat
import surfaces.SurfaceSyncState
import syncing.SyncGroups
import webview.FeatureFlags
import webview.UserAgentProvider

// Runs one of several small tasks; mode picks which one and how the three values are read.
class RunnableTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            1 -> {
                // Mode 1 closes the dialog, then opens uri in another app, first directly and then
                // through a chooser.
                val dialog: Dialog = first as RedirectDialog
                val uri = second as Uri
                val context = third as Activity
                try {
                    // A failed dismiss is ignored so that opening the link is still attempted.
                    dialog.dismiss()
                } catch (_: Exception) {
                }
                try {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        context.startActivity(intent)
                    } catch (_: Exception) {
                        // Used when the direct start throws, for example when no single activity
                        // is found; the chooser has no title.
                        context.startActivity(Intent.createChooser(intent, null as CharSequence?))
                    }
                } catch (throwable: Exception) {
                    // Reached only if the chooser start also throws; the dismiss is retried in
                    // case the first one failed.
                    throwable.printStackTrace()
                    try {
                        dialog.dismiss()
                    } catch (_: Exception) {
                    }
                }
            }
            2 -> {
                // Mode 2 hands the callback a result either from the async user-agent provider or,
                // without that feature, from a main-thread post.
                CommonUtils.checkThread()
                val asyncSupported = FeatureFlags.asyncUserAgent.isSupported()
                val request = first as UserAgentRequest
                val callback = second as WebViewCompat.WebViewStartUpCallback
                if (asyncSupported) {
                    UserAgentProvider.shared.requestUserAgent(request, ResultForwarder(0, callback))
                } else {
                    val appContext = (third as Context).applicationContext
                    // The returned string is not kept; the callback is only posted after this
                    // synchronous call returns.
                    WebSettings.getDefaultUserAgent(appContext)
                    Handler(Looper.getMainLooper()).post(PostedTask(0, callback))
                }
            }
            3 -> {
                val share = (first as MainActivity).share
                // Shares third as text with the activity's share helper; second may be null.
                share.share(share.activity, third as String, ShareType.TEXT, second as String?)
            }
            4 -> {
                val call = (first as Holder).value as CallbackCall
                // Mode 4 delivers a finished call. If the call was cancelled meanwhile, the
                // callback gets onFailure with IOException("Canceled") instead of the response, so
                // a cancelled call never reaches onResponse.
                if (call.delegate.isCanceled()) {
                    val callback = second as Callback<Any?>
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    val callback = second as Callback<Any?>
                    callback.onResponse(call, third as Response<Any?>)
                }
            }
            5 -> {
                val call = (first as Holder).value as CallbackCall
                val callback = second as Callback<Any?>
                // Mode 5 passes third straight to onFailure as the error.
                callback.onFailure(call, third as Throwable)
            }
            6 -> {
                val continuation = second as FutureCompleter
                val action = third as BlockingAction
                // The flag is checked once before running. When it is true, the action is skipped
                // and the completer is never set or failed.
                if (!(first as AtomicBoolean).get()) {
                    try {
                        action.invoke()
                        // Mode 6 completes with null, because the action yields no value.
                        continuation.set(null)
                    } catch (failure: Throwable) {
                        // Catching Throwable means errors as well as exceptions complete the
                        // future exceptionally instead of escaping run.
                        continuation.setException(failure)
                    }
                }
            }
            7 -> {
                val continuation = second as FutureCompleter
                val action = third as () -> Any?
                if (!(first as AtomicBoolean).get()) {
                    try {
                        val result = action.invoke()
                        // Mode 7 completes with whatever the action returned, which may be null.
                        continuation.set(result)
                    } catch (failure: Throwable) {
                        continuation.setException(failure)
                    }
                }
            }
            11 -> {
                val syncState = first as SurfaceSyncState
                val view = second as SurfaceView
                val rootSurfaceControl = view.rootSurfaceControl
                // When the view has no root surface control, for instance before it is attached,
                // mode 11 does nothing and third's task does not run.
                if (rootSurfaceControl != null) {
                    val group = SyncGroups.create()
                    // The group is stored in the sync state before the surface control is added,
                    // so the state holds it even if the check below throws.
                    syncState.syncGroup = group
                    // checkState throws IllegalStateException if add returns false, which stops
                    // the task from running.
                    Assertions.checkState(group.add(rootSurfaceControl, PostedTask(1)))
                    val task = third as SurfaceTask
                    task.run()
                    // The draw-time transaction is applied only after the task has run.
                    SurfaceCalls.applyOnDraw(rootSurfaceControl, Transactions.create())
                }
            }
        }
    }
}
