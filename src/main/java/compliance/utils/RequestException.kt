package compliance.utils

/** A request that the server answered with an error: its HTTP code. */
class RequestException(val code: Int, message: String) : Exception(message)
