package databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout `progress_bar`: its root and the image that ProgressBarView slides.
 */
class ProgressBarBinding(
    private val rootView: ConstraintLayout,
    @JvmField val progressImage: ImageView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
