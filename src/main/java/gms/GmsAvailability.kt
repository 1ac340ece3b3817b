package gms

/** Google Play services' availability check under the web parameters' name; see [compat.GooglePlayCheck]. */
typealias GmsAvailability = compat.GooglePlayCheck
