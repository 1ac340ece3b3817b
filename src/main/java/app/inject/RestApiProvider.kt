package app.inject

/** The provider of a value made on first use, under its app.inject name; see [api.RestApiProvider]. */
typealias RestApiProvider = api.RestApiProvider<*>
