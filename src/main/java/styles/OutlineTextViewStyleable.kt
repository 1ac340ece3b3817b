package styles

import com.ixtenix.felis.R

/** The app's styleable attributes of OutlineTextView, under the name its file reads them by. */
object OutlineTextViewStyleable {
    /** R.styleable.OutlineTextView: index 0 the outline colour, index 1 the outline width. */
    @JvmField
    val OutlineTextView: IntArray = R.styleable.OutlineTextView
}
