package http

import java.io.IOException

/** A request to the game's servers that got no answer ([cause]: the connection's failure). */
class HttpException(cause: IOException) : IOException(cause.message, cause)
