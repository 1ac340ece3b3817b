package app.requests

/**
 * A request whose parameters are signed ([RequestStore.sign]): the signature covers the user, the
 * time and [signedText].
 *
 * Other names (typealiases): signing.SignatureRequest.
 */
interface SignatureRequest {
    /** What of the request itself the signature covers (the request's token, if it has one). */
    val signedText: String get() = ""
}
