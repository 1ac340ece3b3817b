package app.ui

import androidx.fragment.app.FragmentActivity
import app.dialogs.DialogManager
import java.util.WeakHashMap

private val managers = WeakHashMap<FragmentActivity, DialogManager>()

/** The activity's dialog manager, one for each activity. */
fun FragmentActivity.getDialogManager(): DialogManager =
    synchronized(managers) { managers.getOrPut(this) { DialogManager(this) } }
