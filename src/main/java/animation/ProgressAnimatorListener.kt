package animation

import android.animation.AnimatorListenerAdapter
import com.ixtenix.felis.loadingscreen.core.ui.ProgressBarView

/**
 * The listener that ProgressBarView adds to each progress animator. The bar needs no step of its own
 * at the start, end or cancel of an animation, so every callback keeps the adapter's default.
 */
class ProgressAnimatorListener(val progressBar: ProgressBarView) : AnimatorListenerAdapter()
