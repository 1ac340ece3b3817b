package inject

/** A value got on demand, under its inject name; see [api.RestApiProvider]. */
typealias RestApiProvider<T> = api.RestApiProvider<T>
