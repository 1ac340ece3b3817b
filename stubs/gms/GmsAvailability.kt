// Stand-in for Google Play services' availability check (GoogleApiAvailability), an outside
// service that is not on this machine: it always answers that Play services are not available.
package gms

/** Whether Google Play services can be used on this device. */
class GmsAvailability {
    /** False: Play services are not available here. Null would mean not known. */
    fun isAvailable(): Boolean? = false
}
