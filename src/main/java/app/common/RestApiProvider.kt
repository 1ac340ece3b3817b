package app.common

/** Another name of [api.RestApiProvider]: a value got on demand. */
typealias RestApiProvider<T> = api.RestApiProvider<T>
