package app.navigation

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.progress.ProgressDialogHolder
import destinations.ResultListener
import java.util.concurrent.CopyOnWriteArrayList
import navigation.EngineComponent
import navigation.NavigationTarget
import navigation.impl.NavigationImpl
import routing.Destination

/**
 * The game activity's navigation as the Java code uses it (engine requests in
 * app.dispatch.MainActivityDeferredAction, the navigate tasks of this package, the permission
 * screens): the controller, set by app.dispatch.RunnableTask op 0 once the
 * navigation host exists, navigation to fixed targets, by action and by deep link, and results:
 * a screen opened with a request code answers with [setResult], and the answer is handed to the
 * [register]ed listeners when the asking screen shows again. It is NavigationImpl.controllerHolder
 * of [navigation], and the activity's navigation.EngineComponent.
 */
class NavigationHost(
    @JvmField val navigation: NavigationImpl,
) : EngineComponent {

    /** The navigation host's controller; null until the navigation host is set up. */
    @JvmField
    var navController: NavController? = null

    /** The activity whose screens these are (app.authentication's sign-in observes it). */
    val lifecycleOwner: LifecycleOwner get() = navigation.activity

    /** The progress dialog that the navigation tasks mark shown; none is shown here. */
    @JvmField
    var progressDialog: ProgressDialogHolder? = null

    /** Keeps the request code on the asking screen's back-stack entry. */
    @JvmField
    val resultHolder = NavigationResultHolder()

    private val listeners = CopyOnWriteArrayList<ResultListener>()

    /** Navigation runs while the activity is started; until then it waits in resultHolder. */
    private val started = StartedStateGate(navigation.activity.lifecycle) { true }

    init {
        navigation.activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = runPending()
        })
    }

    /**
     * Shows [target]: when it is already on the back stack, the screens above it are closed;
     * otherwise it is opened with [args] (a Bundle, or null).
     */
    fun navigate(target: NavigationTarget, args: Any?) {
        if (navController == null) {
            throw UninitializedPropertyAccessException("lateinit property navController has not been initialized")
        }
        val controller = navigation.navController
        if (controller.currentDestination?.id == target.destinationId) return
        if (!controller.popBackStack(target.destinationId, false)) {
            navController!!.navigate(target.destinationId, args as Bundle?)
        }
    }

    /** Navigates by [actionId] with [args]; the screen's result comes back with [requestCode]. */
    @JvmOverloads
    fun navigate(actionId: Int, args: Bundle?, requestCode: Int? = null) =
        run(NavigateToActionTask(actionId, this, false, requestCode, args))

    /** Navigates to [destination]'s deep link; the screen's result comes back with [requestCode]. */
    @JvmOverloads
    fun navigateTo(destination: Destination, requestCode: Int? = null) =
        run(DeepLinkNavigationTask(linkBuilder.resolve(destination), this, false, requestCode))

    /** Builds the deep links of the deep-link handlers' destinations. */
    @JvmField
    val linkBuilder = RouteResolver(navigation.activity)

    /**
     * Opens [destinations] in turn (the screens under the last one first); the last screen's
     * result comes back with [requestCode], when the screen that asked shows again.
     */
    fun navigate(destinations: List<*>, requestCode: Int?) {
        destinations.forEachIndexed { i, destination ->
            navigateTo(destination as Destination, requestCode.takeIf { i == 0 })
        }
    }

    private fun run(task: Function0<*>) {
        if (started.check()) task() else resultHolder.pendingTasks.add(task)
    }

    private fun runPending() {
        val tasks = ArrayList<Any?>(resultHolder.pendingTasks)
        resultHolder.pendingTasks.clear()
        tasks.forEach { (it as Function0<*>).invoke() }
    }

    /** [listener] is told the results of the screens opened for [owner], until [unregister]. */
    fun register(owner: LifecycleOwner, listener: ResultListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregister(listener: ResultListener) {
        listeners.remove(listener)
    }

    /** The current screen's answer to the screen that opened it: [resultCode] and [data]. */
    @JvmOverloads
    fun setResult(resultCode: Int, data: Bundle? = null) {
        val asking = navigation.navController.previousBackStackEntry ?: return
        asking.savedStateHandle.set("Navigation.result", NavigationResult(resultCode, data))
    }

    /** Closes the current screen. */
    fun close() {
        navigation.navController.popBackStack()
    }

    /** Told by [navigation] of each destination: a screen showing again gets the answer kept for it. */
    fun onDestinationChanged(controller: NavController) {
        if (resultHolder.navController == null) resultHolder.navController = controller
        val entry = controller.currentBackStackEntry ?: return
        NavigationResultHolder.deliverResult(entry.savedStateHandle, listeners)
    }
}
