package api

/**
 * A value made on first use, as the graph hands out the preferences and scopes.
 *
 * Other names (typealiases): app.api.RestApiProvider, app.common.RestApiProvider, app.inject.RestApiProvider,
 * inject.RestApiProvider.
 */
fun interface RestApiProvider<T> : javax.inject.Provider<T>
