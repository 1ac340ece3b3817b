package util

import android.content.Context
import compat.GooglePlayCheck

/** Whether Google Play services are installed, as the request parameters report it. */
object ServicesChecker {
    fun isInstalled(context: Context): Boolean = GooglePlayCheck.instance.isAvailable() == true
}
