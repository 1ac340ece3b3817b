package permission

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The permission dialog's arguments (com.ixtenix.felis.permissions.PermissionDialogFragment): the
 * buttons' texts and the icon as resource ids (0: not shown) and the message.
 */
class PermissionDialogFragmentArgs(
    val firstButtonText: Int,
    val secondButtonText: Int,
    val iconRes: Int,
    val message: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PermissionDialogFragmentArgs(
            bundle.getInt("firstButtonText"),
            bundle.getInt("secondButtonText"),
            bundle.getInt("iconRes"),
            bundle.getString("message").orEmpty(),
        )
    }
}
