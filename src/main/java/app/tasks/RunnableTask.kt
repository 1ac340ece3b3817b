package app.tasks

import actions.BlockingAction
import agents.PostedTask
import agents.ResultForwarder
import agents.UserAgentRequest
import analytics.PeriodQueueTracker
import analytics.SurfaceCalls
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.G0_2
import androidx.fragment.app.e_2
import androidx.fragment.app.p_2
import androidx.fragment.app.t0_2
import builders.WorkerBuilder
import callables.CallableTask
import checks.Checks
import com.ixtenix.felis.MainActivity
import common.CommonUtils
import content.ShareType
import dialogs.RedirectDialog
import emoji.LoadCallback
import events.EventError
import events.EventResponse
import events.EventResult
import executors.JobTaskExecutor
import fonts.FontConfigFactory
import futures.FutureCompleter
import graphics.Transactions
import http.CallbackCall
import http.HttpResponse
import http.ResponseCallback
import immutables.FrozenList
import immutables.ListBuilder
import jobmodel.JobSpec
import jobrunner.StartToken
import jobrunner.WorkListener
import jobrunner.WorkProcessor
import jobrunner.Worker
import jobs.JobLogger
import jobs.launchFuture
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import listenable.ObservableFuture
import loaders.ItemLoader
import loaders.LoadRequest
import loading.BaseLoader
import loading.LoadListener
import lookups.SpecLookup
import mediasource.PeriodId
import observers.EventObserver
import player.PlaybackEngine
import results.ResultCallback
import surfaces.SurfaceSyncState
import syncing.SyncGroups
import timeline.TimelinePeriod
import tracking.EventDispatcher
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
            0 -> {
                val provider = first as BackgroundFontLoader
                val params = second as LoadCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // A missing font provider becomes a RuntimeException. It is caught below and
                    // reported through onFailed.
                    val response = FontConfigFactory.create(provider.context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = response.metadataLoader as FontMetadataLoader
                    // The executor is assigned under the loader's lock.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    (response.metadataLoader as MetadataLoader).load(ExecutorLoadCallback(params, executor))
                } catch (throwable: Throwable) {
                    params.onFailed(throwable)
                    // On failure no load will use the executor, so it is shut down here.
                    executor.shutdown()
                }
            }
            1 -> {
                val dialog: Dialog = first as RedirectDialog
                val uri = second as Uri
                val context = third as Activity
                // A failed dismiss is ignored so the link still opens.
                try {
                    dialog.dismiss()
                } catch (_: Exception) {
                }
                try {
                    val intent = Intent("android.intent.action.VIEW", uri)
                    try {
                        context.startActivity(intent)
                    } catch (_: Exception) {
                        // If no activity takes the VIEW intent directly, a chooser is tried. If
                        // that also fails, the error is printed and the dialog dismissed again.
                        context.startActivity(Intent.createChooser(intent, null as CharSequence?))
                    }
                } catch (throwable: Exception) {
                    throwable.printStackTrace()
                    try {
                        dialog.dismiss()
                    } catch (_: Exception) {
                    }
                }
            }
            2 -> {
                CommonUtils.checkThread()
                val asyncSupported = FeatureFlags.asyncUserAgent.isSupported()
                val callback = first as UserAgentRequest
                val request = second as ResultCallback
                // Without async user-agent support, the default user agent is read synchronously
                // and the request completes through a task posted to the main looper.
                if (asyncSupported) {
                    UserAgentProvider.shared.requestUserAgent(callback, ResultForwarder(0, request))
                } else {
                    val p1 = (third as Context).applicationContext
                    WebSettings.getDefaultUserAgent(p1)
                    Handler(Looper.getMainLooper()).post(PostedTask(0, request))
                }
            }
            3 -> {
                val context = (first as MainActivity).share
                context.share(context.activity, third as String, ShareType.TEXT, second as String)
            }
            4 -> {
                val call = (first as Holder).value as CallbackCall
                // A canceled call reports IOException("Canceled") through onFailure, even though a
                // response is at hand.
                if (call.delegate.isCanceled()) {
                    val callback = second as ResponseCallback
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    val callback = second as ResponseCallback
                    callback.onResponse(call, third as HttpResponse)
                }
            }
            5 -> {
                val call = (first as Holder).value as CallbackCall
                val callback = second as ResponseCallback
                callback.onFailure(call, third as Throwable)
            }
            6 -> {
                val continuation = second as FutureCompleter
                val action = third as BlockingAction
                // When the flag is already true the action is skipped and the completer is never
                // completed. Mode 6 completes with null, and mode 7 completes with the action's
                // result.
                if (!(first as AtomicBoolean).get()) {
                    try {
                        action.invoke()
                        continuation.set(null)
                    } catch (failure: Throwable) {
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
                        continuation.set(result)
                    } catch (failure: Throwable) {
                        continuation.setException(failure)
                    }
                }
            }
            8 -> {
                val call = first as WorkProcessor
                val registryTarget: Future<*> = second as ObservableFuture<*>
                val key = third as Worker
                // This defaults to true. An interrupted or failed future leaves it true when
                // listeners are told.
                var changed = true
                try {
                    changed = registryTarget.get() as Boolean
                } catch (_: InterruptedException) {
                } catch (_: ExecutionException) {
                }
                synchronized(call.lock) {
                    val name = CommonUtils.toWorkId(key.spec)
                    // The entry is removed only while it still maps to this worker, so a newer
                    // worker under the same id stays registered.
                    if (call.findWorker(name.specId) === key) {
                        call.removeWorker(name.specId)
                    }
                    JobLogger.get()
                    val iterator = (call.listeners as ArrayList<WorkListener>).iterator()
                    while (iterator.hasNext()) {
                        iterator.next().onExecuted(name, changed)
                    }
                }
            }
            9 -> {
                val resolve = first as Holder
                val request = second as StartToken
                val call = resolve.owner as WorkProcessor
                val identity = request.id
                val callerPackage = identity.specId
                val loadedFonts = ArrayList<String>()
                val e = call.database
                val loader = SpecLookup(call, loadedFonts, callerPackage)
                // The spec is read inside a database transaction. SpecLookup also fills the list
                // that is later passed to WorkerBuilder. A null spec means the work is rejected.
                val dispatcher = e.runInTransaction(CallableTask(27, loader)) as JobSpec?
                if (dispatcher == null) {
                    JobLogger.get()
                    identity.toString()
                    call.rejectWork(identity)
                } else {
                    // The enqueued check and the worker and token registration happen under one
                    // lock, so two tokens for the same id cannot both start a worker.
                    synchronized(call.lock) {
                        // An id that is already running gets no second worker. The token joins the
                        // existing set only when its generation matches the generation of the
                        // tokens already there; otherwise it is rejected.
                        if (call.isEnqueued(callerPackage)) {
                            val iterator = call.tokensById.get(callerPackage) as MutableSet<StartToken>
                            if (iterator.iterator().next().id.generation == identity.generation) {
                                iterator.add(request)
                                JobLogger.get()
                                identity.toString()
                            } else {
                                call.rejectWork(identity)
                            }
                            return
                        }
                        // The stored spec must match the token's generation, or the work is
                        // rejected.
                        if (dispatcher.generation != identity.generation) {
                            call.rejectWork(identity)
                            return
                        }
                        val builder = WorkerBuilder(call.context, call.configuration, call.taskExecutor, call, call.database, dispatcher, loadedFonts)
                        val worker = Worker(builder)
                        val b2 = (worker.taskExecutor as JobTaskExecutor).dispatcher
                        val job = Job()
                        val backgroundContext = b2.plus(job)
                        // The worker runs on the executor's dispatcher with a fresh Job. When the
                        // future finishes, mode 8 runs on the main executor with this processor,
                        // the future and the worker.
                        val run = launchFuture(backgroundContext) { worker.execute() }
                        run.addListener(RunnableTask(call, run, worker, 8), (call.taskExecutor as JobTaskExecutor).mainExecutor)
                        call.workers.put(callerPackage, worker)
                        val set = HashSet<StartToken>()
                        set.add(request)
                        call.tokensById.put(callerPackage, set)
                    }
                    JobLogger.get()
                    identity.toString()
                }
            }
            10 -> {
                val tracker = first as PlaybackEngine
                val wrapper = second as ListBuilder
                val mediaItems = wrapper.build()

                val provider = tracker.analytics
                val componentActivity = provider.player

                val current = provider.queueTracker
                // The queue is replaced by an immutable copy. With a non-empty list, the first
                // item becomes the playing period and the third value becomes the reading period.
                // An empty list leaves both unchanged.
                current.queue = FrozenList.copyOf(mediaItems)
                if (!mediaItems.isEmpty()) {
                    current.playingPeriod = mediaItems[0] as PeriodId?
                    val seekParams = third as PeriodId
                    current.readingPeriod = seekParams
                }
                // The current period is recomputed only when none is set yet.
                val manager = current.currentPeriod as PeriodId?
                if (manager == null) {
                    current.currentPeriod = PeriodQueueTracker.findCurrentPeriod(componentActivity, current.queue as FrozenList?, current.playingPeriod as PeriodId?, current.period as TimelinePeriod?)
                }
                current.updateTimelines(componentActivity.currentTimeline())
            }
            11 -> {
                val observation = first as SurfaceSyncState
                val view = second as SurfaceView
                val island = view.rootSurfaceControl
                // A view with no root surface control is skipped entirely, including the third
                // value's task.
                if (island != null) {
                    val group = SyncGroups.create()
                    observation.syncGroup = group
                    Checks.verify(group.add(island, PostedTask(1)))
                    val scheduler = third as SurfaceTask
                    // The task runs after the sync group is set up and before the draw transaction
                    // is applied.
                    scheduler.run()
                    SurfaceCalls.applyOnDraw(island, Transactions.create())
                }
            }
            12 -> {
                val state = first as ViewGroup
                val transition = third as e_2
                state.endViewTransition(second as View)
                transition.c.a.c(transition)
            }
            13 -> {
                val finalState = (first as G0_2).c
                val currentState = (second as G0_2).c
                val locked = third as p_2
                val layoutResult = t0_2.a
                if (locked.o) {
                    currentState.getEnterTransitionCallback()
                } else {
                    finalState.getEnterTransitionCallback()
                }
            }
            14 -> {
                val loader: BaseLoader = first as ItemLoader
                val item = second as Holder
                val request = third as LoadRequest
                // Listeners hear about a load only when the config is enabled and the loader
                // accepts the item. An inactive loader passes a null request.
                if (request.config.enabled) {
                    if (loader.accepts(item)) {
                        request.toString()
                        if (loader.active) {
                            (loader.delivery.target as LoadListener).onLoaded(request, false)
                        } else {
                            (loader.delivery.target as LoadListener).onLoaded(null as LoadRequest?, false)
                        }
                    }
                }
            }
            else -> {
                val dispatcher = first as EventDispatcher
                val error = second as EventError
                val response = third as EventResponse

                // Observers are copied under their lock and notified outside it, so an observer
                // can add or remove observers during dispatch. Each observer gets its own
                // EventResult.
                val list = synchronized(dispatcher.observers) {
                    ArrayList(dispatcher.observers)
                }
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as EventObserver).onEvent(EventResult(error, response))
                }
            }
        }
    }
}
