package layout

/**
 * The layout params of the news overlay's buttons, dots and pager: their parent is a RelativeLayout.
 */
typealias NewsLayoutParams = android.widget.RelativeLayout.LayoutParams
