package predicates

/** Shared predicates. */
object Predicates {
    /** The predicate a filter falls back to: it accepts every object, null included. */
    @JvmField
    val defaultPredicate: (Any?) -> Boolean = { true }
}
