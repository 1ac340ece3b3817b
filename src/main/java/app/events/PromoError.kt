package app.events

/**
 * A promo error for analytics: [code] names the event kind (19, the promo-news error), [error]
 * what went wrong, [details] more about it and [response] the promo response it happened on.
 */
class PromoError(
    val code: Int,
    val error: String,
    val details: String,
    val response: String? = null,
) {
    /** The detailed form: the error with the promo response it happened on. */
    constructor(error: String, details: String, response: String) : this(19, error, details, response)

    override fun toString(): String = "PromoError(code=$code, error=$error, details=$details, response=$response)"
}
