/*
 * Wraps a MultiMap in an inline value class, defaulting to a new MultiMap.
 */
package app.util2

import collections.MultiMap

@JvmInline
value class MultiValueMapBox(val map: MultiMap = MultiMap()) {
    override fun toString(): String = "SafeMultiValueMap(map=$map)"
}
