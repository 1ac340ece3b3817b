package app.dialogs

import android.app.Dialog
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity

/** The dialogs billing shows over an activity. */
enum class DialogType { Progress }

/** Shows one dialog at a time over [activity] (app.ui.getDialogManager gives an activity's). */
class DialogManager(private val activity: FragmentActivity) {
    /** The dialog shown; null when none is. */
    var dialog: Dialog? = null

    /** Closes the dialog shown, if any; true once none is shown. */
    fun hideDialog(): Boolean {
        dialog?.dismiss()
        dialog = null
        return true
    }

    internal fun show(type: DialogType) {
        hideDialog()
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            show()
        }
    }
}

/** Shows a dialog of [type] in place of the one shown. */
fun DialogManager.showDialog(type: DialogType) = show(type)
