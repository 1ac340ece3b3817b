package utils

import java.security.MessageDigest

/** The SHA-1 digest of this string's UTF-8 bytes, as lower-case hex. */
fun String.sha1Digest(): String =
    MessageDigest.getInstance("SHA-1").digest(toByteArray()).joinToString("") { "%02x".format(it) }
