package http

/** A server's answer: the HTTP response [raw] (its body already read) and the [body] read from it, if any. */
class HttpResult<T>(val raw: okhttp3.Response, val body: T?)
