package inject

/** A provider of one value, as the JSON bridge's bindings hold its analytics; also named api.RestApiProvider. */
fun interface ValueProvider<T> : api.RestApiProvider<T>
