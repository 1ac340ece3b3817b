package graphics

import android.view.SurfaceControl

/** Makes an empty SurfaceControl.Transaction. */
object Transactions {
    @JvmStatic
    fun create(): SurfaceControl.Transaction = SurfaceControl.Transaction()
}
