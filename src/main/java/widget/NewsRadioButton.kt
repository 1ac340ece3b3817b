package widget

/** A page dot of the news overlay: AppCompat's radio button. */
typealias NewsRadioButton = androidx.appcompat.widget.AppCompatRadioButton
