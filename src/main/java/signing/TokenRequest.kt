package signing

/** A REST request signed over its [token]. */
class TokenRequest(val token: String) : SignatureRequest {
    override val signedText: String get() = token
}
