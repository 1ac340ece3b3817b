package dialog

import android.app.Activity
import android.app.Dialog

/** A dialog over [activity] in the theme [themeRes] (callers pass a third value, 0, that it doesn't read). */
class NativeDialog(activity: Activity, themeRes: Int, @Suppress("UNUSED_PARAMETER") flags: Int) : Dialog(activity, themeRes)
