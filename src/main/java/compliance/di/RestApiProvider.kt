package compliance.di

/** The graph's made-on-first-use value under its compliance.di name; see [api.RestApiProvider]. */
typealias RestApiProvider<T> = api.RestApiProvider<T>
