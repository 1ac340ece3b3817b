package collections

/** A map of keys to several values each (app.util2.MultiValueMapBox holds one); printed as its entries. */
class MultiMap {
    private val entries = LinkedHashMap<Any?, MutableList<Any?>>()

    override fun toString(): String = entries.toString()
}
