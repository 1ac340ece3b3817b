package app.api

/** The provider of a value made on first use, under its app.api name; see [api.RestApiProvider]. */
typealias RestApiProvider = api.RestApiProvider<*>
