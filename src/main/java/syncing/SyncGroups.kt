package syncing

import android.window.SurfaceSyncGroup

/** Makes the SurfaceSyncGroup (API 34) that Media3 syncs a surface change with. */
object SyncGroups {
    @JvmStatic
    fun create(): SurfaceSyncGroup = SurfaceSyncGroup("surface-sync")
}
