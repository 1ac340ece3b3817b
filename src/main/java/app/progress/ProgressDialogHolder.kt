package app.progress

/** Whether the navigation host's progress dialog shows (set by the navigation tasks that clear it on navigating). */
class ProgressDialogHolder {
    @JvmField
    var shown: Boolean = false
}
