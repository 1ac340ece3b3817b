package nativedialog

import components.ActivityComponentStore

/** The native dialog components, one per activity ([NativeDialogComponent]). */
object NativeDialogComponents {
    @JvmField
    val store = ActivityComponentStore()
}
