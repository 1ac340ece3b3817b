package app.requests

import java.security.MessageDigest

/**
 * Signs requests to the game's servers: the signature `s` that goes with the timestamp `t`.
 *
 * Other names (typealiases): signing.RequestStore.
 */
class RequestStore {
    /** The SHA-256 (hex) of the user [uid], the [timestamp] (ms) and the request's signed text. */
    fun sign(request: SignatureRequest, uid: String, timestamp: Long): String =
        MessageDigest.getInstance("SHA-256")
            .digest("$uid:$timestamp:${request.signedText}".toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
