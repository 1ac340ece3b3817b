package analytics

import android.view.AttachedSurfaceControl
import android.view.SurfaceControl

/** Facade: the AttachedSurfaceControl call Media3 makes after syncing a surface change. */
object SurfaceCalls {
    /** Applies [transaction] with the next frame [control] draws. */
    @JvmStatic
    fun applyOnDraw(control: AttachedSurfaceControl, transaction: SurfaceControl.Transaction) {
        control.applyTransactionOnDraw(transaction)
    }
}
