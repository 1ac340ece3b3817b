package json

/**
 * Thrown when JSON text cannot be read as the asked type.
 */
class JsonParseException(message: String, cause: Throwable) : RuntimeException(message, cause)
