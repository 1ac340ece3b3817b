package loadingviews

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import com.ixtenix.felis.loadingscreen.core.ui.OutlineTextView
import com.ixtenix.felis.loadingscreen.core.ui.ProgressBarView

/** The views of the loading screen's layout (felis_loading_screen), found once when it is inflated. */
class LoadingBinding(
    /** The layout's root. */
    val root: ConstraintLayout,
    /** The button in the corner. */
    val imgButton: ImageView,
    /** The image above the text. */
    val image: ImageView,
    /** The progress text. */
    val text: OutlineTextView,
    /** The progress bar. */
    val progressBar: ProgressBarView,
)
