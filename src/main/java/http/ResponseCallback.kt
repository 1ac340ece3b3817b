package http

/** Facade: Retrofit's Callback under the name the compiled code gives it. */
typealias ResponseCallback = retrofit2.Callback<Any?>
