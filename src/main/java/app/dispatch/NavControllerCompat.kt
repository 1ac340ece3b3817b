package app.dispatch

import androidx.navigation.NavController

/**
 * NavController.popBackStack(destinationId, inclusive, saveState) as app.dispatch.RunnableTask op 12
 * calls it (Navigation 2.4+). Navigation 2.3.5 saves no back-stack state, so only the pop is done;
 * op 12 passes saveState = false.
 */
internal fun NavController.popBackStack(destinationId: Int, inclusive: Boolean, saveState: Boolean): Boolean {
    check(!saveState) { "Saving back stack state needs Navigation 2.4" }
    return popBackStack(destinationId, inclusive)
}
