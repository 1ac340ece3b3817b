package app.validation

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Tells whether a base URL can be used. */
object UrlValidator {
    /** Whether [url] is an http or https URL. */
    fun isValid(url: String): Boolean = url.toHttpUrlOrNull() != null
}
