package overlay

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composition

/**
 * A view that shows a Compose [composition] (Compose UI's AbstractComposeView keeps its own
 * private); app.news.ui.AttachStateListener kind 4 disposes of it when the view leaves the window
 * outside a pooling container.
 */
open class OverlayView(context: Context) : FrameLayout(context) {
    var composition: Composition? = null
}
