package store

/**
 * A request for one entry of a [Store], named by its [Spec]'s key. The app prepares the request
 * and looks the entry up under the store's [Store.lock] (ObjectWrapper.cacheEntry).
 */
interface StoreRequest {
    val store: Store
    val spec: Spec

    fun prepare(force: Boolean)

    interface Store {
        /** The monitor that guards the store's entries. */
        val lock: Any

        /** The entry under [key], or null. */
        fun get(key: String?): Any?
    }

    interface Spec {
        val key: String?
    }
}
