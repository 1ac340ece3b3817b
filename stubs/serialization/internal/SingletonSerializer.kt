// Facade: kotlinx.serialization's object serializer (kotlinx.serialization.internal.ObjectSerializer,
// internal to the library) under the name LazyProvider (kind 5) gives it, as its public supertype.
package serialization.internal

import kotlinx.serialization.KSerializer

typealias SingletonSerializer = KSerializer<*>
