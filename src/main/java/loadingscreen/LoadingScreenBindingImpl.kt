/*
 * Drives a loading screen through a LoadingImplementationImpl. attach inflates the layout, checks
 * its required children and adds it to the activity's container; setProgress, setProgressText and
 * the post-loading dialog then update it, and hideLoading hides it and marks loading finished.
 * Engine progress fills 0 to 90% of the bar, and the post-loading dialog fills the remaining 10%.
 * Once hideLoading clears implementation, any later setProgress, setProgressText or hideLoading
 * throws IllegalStateException. UI work is launched on the implementation's scope, which attach
 * sets to the activity's lifecycle scope.
 */
package loadingscreen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.ixtenix.engine.EngineBinding
import com.ixtenix.engine.loadingscreen.LoadingScreenBinding
import com.ixtenix.felis.loadingscreen.core.ui.OutlineTextView
import com.ixtenix.felis.loadingscreen.core.ui.ProgressBarView
import loading.LoadingSequenceListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listeners.ClickListener
import loadingimpl.LoadingImplementation
import loadingimpl.LoadingImplementationImpl
import loadingstate.LoadingStateStore
import loadingviews.LoadingBinding
import logging.AppLogger
import nativebridge.NativeDialogBridge
import performance.PerformanceTracker
import util.DebugLog

class LoadingScreenBindingImpl(
    private val engineBinding: EngineBinding,
    private val engineMessenger: NativeDialogBridge,
    private val context: Context,
    private val activity: FragmentActivity,
    private var implementation: LoadingImplementation?,
    private val stateStore: LoadingStateStore,
    private val performanceTracker: PerformanceTracker,
    val scope: CoroutineScope,
) : LoadingScreenBinding {

    private var hideRequested: Boolean = false
    /**
     * Holds the sequence given to attach until showPostLoadingDialog uses it and clears it.
     */
    private var postLoadingCallback: LoadingSequenceListener? = null
    /**
     * Only hideLoading sets this flag; AtomicBoolean makes the change visible to isLoadingFinished
     * callers on other threads.
     */
    private val readyFlag = AtomicBoolean(false)

    override fun isLoadingFinished(): Boolean = readyFlag.get()

    override fun attach(activity: FragmentActivity, loadingSequence: LoadingSequenceListener) {
        postLoadingCallback = loadingSequence

        // With no implementation, attach only stores the callback.
        implementation?.let {
            // This uses the activity passed to attach, not the constructor's activity, for the
            // scope, the inflation and the container lookups.
            val impl = it as LoadingImplementationImpl
            impl.activity = activity
            impl.scope = activity.lifecycleScope
            // The view is inflated without a parent and is attached later through
            // container.addView.
            val view = LayoutInflater.from(activity).inflate(2131558460, null, false)
            // Every required child view must exist; the first missing one is reported
            var missingId = 2131362126
            val imgButton = ViewBindings.findChildViewById<ImageView>(view, 2131362126)
            if (imgButton != null) {
                // missingId is moved forward before each lookup, so when a lookup returns null it
                // still holds that lookup's ID for the exception message.
                missingId = 2131362129
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131362129)
                if (image != null) {
                    missingId = 2131362251
                    val text = ViewBindings.findChildViewById<OutlineTextView>(view, 2131362251)
                    if (text != null) {
                        missingId = 2131362273
                        val progressBar = ViewBindings.findChildViewById<ProgressBarView>(view, 2131362273)
                        if (progressBar != null) {
                            val root = view as ConstraintLayout
                            impl.binding = LoadingBinding(root, imgButton, image, text, progressBar)
                            impl.imgBackground = root.findViewById(2131362127)
                            // These two views are looked up in the activity's own hierarchy, so
                            // the activity's content view must already contain them.
                            impl.contentContainer = activity.findViewById<ViewGroup>(2131362058)
                            val container: FrameLayout = activity.findViewById(2131362157)
                            impl.loadingContainer = container
                            container.addView(impl.binding.root)
                            impl.binding.imgButton.setOnClickListener(ClickListener(2, activity))
                            // Returning here skips the throw below, so the throw is reached only
                            // when one of the four required lookups fails.
                            return
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    /**
     * Applies a dimension ratio from a string resource to the background image. Reassigning
     * layoutParams makes the view lay itself out again with that ratio. dismiss neither hides the
     * screen nor clears implementation.
     */
    override fun dismiss() {
        implementation?.let {
            val impl = it as LoadingImplementationImpl
            val imgBackground = impl.imgBackground
            val layoutParams = imgBackground.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = impl.activity.getString(2131820783)
            imgBackground.layoutParams = layoutParams
        }
    }

    override fun hide() {
        AppLogger.debug("LoadingScreenBinding", "hide")

        // hideLoading runs inside this coroutine, so if implementation is already null its
        // IllegalStateException is raised there and not to the caller of hide.
        scope.launch {
            hideLoading()
        }
    }

    internal fun hideLoading() {
        val impl = (implementation ?: throw IllegalStateException("Loading screen implementation is missing"))
            as LoadingImplementationImpl
        // The local impl keeps a reference for this launch, so setting implementation to null on
        // the next line does not affect it.
        impl.scope.launch { impl.hide() }
        implementation = null
        // Loading is finished once the screen is hidden; isLoadingFinished reads this.
        readyFlag.set(true)
    }

    override fun setProgress(progress: Float) {
        val impl = implementation ?: throw IllegalStateException("Loading screen implementation is missing")
        // Example: engine progress 0.5 becomes 0.45, and 1.0 becomes 0.9, which leaves the top 10%
        // for the post-loading dialog.
        val value = progress * 0.9f
        val loading = impl as LoadingImplementationImpl
        loading.scope.launch { loading.updateProgressValue(value) }
    }

    private fun onPostLoadingDialogProgressUpdated(progress: Float) {
        // The post loading dialog fills the last 10% of the bar after the 90% used by setProgress
        val value = progress * (1f - 0.9f)
        implementation?.let {
            // Example: dialog progress 0.5 gives 0.05 + 0.9 = 0.95, and 1.0 gives about 1.0. After
            // hideLoading, this method does nothing.
            val newValue = value + 0.9f
            val impl = it as LoadingImplementationImpl
            impl.scope.launch { impl.updateProgressValue(newValue) }
        }
    }

    override fun setProgressText(text: String, color: Int, outline: Int) {
        AppLogger.debug(
            "LoadingScreenBinding",
            "'${text}', color:'${color}', outline:'${outline}'"
        )
        // updateText is called directly, not launched on impl.scope, so it runs on the caller's
        // thread.
        val impl = implementation ?: throw IllegalStateException("Loading screen implementation is missing")
        (impl as LoadingImplementationImpl).updateText(text, color, outline)
    }

    override fun showPostLoadingDialog() {
        postLoadingCallback?.let { loadingSequence ->
            val onProgress: (Float) -> Unit = ::onPostLoadingDialogProgressUpdated
            val onFinished: () -> Unit = { hideLoading() }
            DebugLog.log("Running onFinish()...")
            // runOnFinish is launched on the sequence's own scope, with hideLoading as its finish
            // callback.
            loadingSequence.scope.launch {
                loadingSequence.runOnFinish(onFinished, onProgress)
            }
        }
        // The callback is cleared even when it was already null, so a second call does nothing.
        postLoadingCallback = null
    }
}
