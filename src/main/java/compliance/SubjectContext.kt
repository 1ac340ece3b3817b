package compliance

/**
 * Holds a subject id, a home country and debug country and region overrides; each defaults to null
 * or false.
 */
data class SubjectContext(
    val publisherProvidedId: String? = null,
    val homeCountry: String? = null,
    val debug: Boolean = false,
    val debugCountry: String? = null,
    val debugRegion: String? = null
)
