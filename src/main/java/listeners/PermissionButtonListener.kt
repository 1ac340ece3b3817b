package listeners

import android.view.View
import androidx.fragment.app.Fragment
import extensions.findNavigation

/**
 * A permission dialog's button: answers [resultCode] through the navigation and closes the dialog.
 * [kind] selects the listener (2, the only one used, is this).
 */
class PermissionButtonListener(
    private val resultCode: Int,
    private val kind: Int,
    private val fragment: Fragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val navigation = fragment.findNavigation()
        navigation.setResult(resultCode)
        navigation.close()
    }
}
