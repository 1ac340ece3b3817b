package navigation.impl

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination

/**
 * Shows the navigation container (the view holding the navigation host, [container]) only while a
 * native screen is open, and hides it at home so the game under it gets the touches. While a screen
 * is open the activity's view [navigationViewId] (the overlay container of the loading screen)
 * is kept under it. Filled in and added by app.dispatch.RunnableTask op 0.
 */
class ContainerHandler : NavigationHandler {

    @JvmField
    var activity: FragmentActivity? = null

    @JvmField
    var container: View? = null

    @JvmField
    var navigationViewId: Int? = null

    override fun onDestinationChanged(destination: NavDestination, isHome: Boolean) {
        val container = container ?: return
        container.visibility = if (isHome) View.GONE else View.VISIBLE
        if (!isHome) {
            container.bringToFront()
        } else {
            val id = navigationViewId ?: return
            activity?.findViewById<View>(id)?.bringToFront()
        }
    }
}
