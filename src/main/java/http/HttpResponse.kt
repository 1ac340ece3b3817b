package http

/** Facade: Retrofit's Response under the name the compiled code gives it. */
typealias HttpResponse = retrofit2.Response<Any?>
