package surfaces

import android.window.SurfaceSyncGroup

/**
 * What Media3's SurfaceSyncGroupCompatV34 (package-private there) keeps: the sync group of the surface
 * being changed, set by app.tasks.RunnableTask mode 11.
 */
class SurfaceSyncState {
    @JvmField
    var syncGroup: SurfaceSyncGroup? = null
}
