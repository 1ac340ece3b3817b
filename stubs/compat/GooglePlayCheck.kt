// Stand-in for Google Play services' availability check (GoogleApiAvailability
// .isGooglePlayServicesAvailable): Play services are not available here, so it always answers
// not available. Also named gms.GmsAvailability (the web parameters' name).
package compat

import android.app.Activity

/** Whether Google Play services can be used on this device; here they never can. */
class GooglePlayCheck private constructor() {
    /** Always false: Play services are not available. */
    fun isAvailable(activity: Activity): Boolean = false

    /** Whether Play services can be used, null when not known; false here. */
    fun isAvailable(): Boolean? = false

    companion object {
        /** The one check. */
        @JvmField
        val instance = GooglePlayCheck()
    }
}
