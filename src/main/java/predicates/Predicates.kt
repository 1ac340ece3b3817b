package predicates

/** Shared predicates of the compiled code. */
object Predicates {
    /** The predicate a filter falls back to: it accepts every object, null included. */
    @JvmField
    val defaultPredicate: (Any?) -> Boolean = { true }
}
