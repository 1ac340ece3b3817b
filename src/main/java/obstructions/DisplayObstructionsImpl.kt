package obstructions

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The display obstructions of one activity. The window's insets arrive in [insets] (from
 * [onAttachedToWindow] and, as the main view's insets listener, from each insets dispatch);
 * MainActivity's setup maps them with [InsetsMapper] and observes the result here, which puts it in
 * [state]; [ObstructionsCollector] turns each state into the text [info] that the engine reads.
 */
class DisplayObstructionsImpl(
    /** The activity. */
    @JvmField val activity: FragmentActivity,
) : DisplayObstructions, Observer<ObstructionsInfo>, View.OnApplyWindowInsetsListener {

    /** The window's latest insets. */
    @JvmField
    val insets = InsetsLiveData()

    /** The owner the mapped insets are observed for: the activity. */
    @JvmField
    val lifecycleOwner: LifecycleOwner = activity

    /** The scope of the collection: the activity's, ended when it is destroyed. */
    @JvmField
    val scope: CoroutineScope = activity.lifecycleScope

    /** The latest obstructions; null until the first insets arrive. */
    @JvmField
    val state = MutableStateFlow<ObstructionsInfo?>(null)

    /** The latest obstructions as the engine reads them; no obstructions until the first insets. */
    @Volatile
    @JvmField
    var info: String = ObstructionsInfo().toJson()

    override fun getDisplayObstructionsInfo(): String = info

    override fun onAttachedToWindow() {
        if (Build.VERSION.SDK_INT < 23) return
        val decorView = activity.window.decorView
        val rootInsets = decorView.rootWindowInsets ?: return
        insets.value = WindowInsetsCompat.toWindowInsetsCompat(rootInsets, decorView)
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        insets.value = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view)
        return view.onApplyWindowInsets(windowInsets)
    }

    /** Takes the obstructions mapped from the latest insets. */
    override fun onChanged(value: ObstructionsInfo) {
        state.value = value
    }

    /** Window insets as LiveData, which can be mapped to a LiveData of another type. */
    class InsetsLiveData : MutableLiveData<WindowInsetsCompat>() {
        /**
         * A LiveData of [transform] applied to each value of this one, which follows this one
         * while it is observed (as androidx.lifecycle's Transformations.map does).
         */
        fun <Y> map(transform: (WindowInsetsCompat) -> Y): LiveData<Y> {
            val source = this
            return object : LiveData<Y>() {
                private val sourceObserver = Observer<WindowInsetsCompat> { value = transform(it) }

                override fun onActive() = source.observeForever(sourceObserver)

                override fun onInactive() = source.removeObserver(sourceObserver)
            }
        }
    }
}
