/*
 * Reads the system permission screen's one argument from a navigation Bundle, throwing
 * IllegalArgumentException when the "permission" string is absent instead of defaulting it.
 */
package permission

import android.os.Bundle
import androidx.navigation.NavArgs

/** The system permission screen's argument: the permission's name (com.ixtenix.felis.permissions.SystemPermissionFragment). */
class SystemPermissionFragmentArgs(val permission: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SystemPermissionFragmentArgs(
            bundle.getString("permission") ?: throw IllegalArgumentException("Required argument \"permission\" is missing")
        )
    }
}
