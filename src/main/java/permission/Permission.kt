package permission

import java.io.Serializable

/** A runtime permission, by its Android name, as the permission screens return it. */
data class Permission(val name: String) : Serializable {
    companion object {
        @JvmStatic
        fun fromName(name: String) = Permission(name)
    }
}
