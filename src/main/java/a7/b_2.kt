// The project's own logger factory, under its obfuscated name a7.b_2.
package a7

/**
 * Makes tagged loggers.
 */
object b_2 {

    /** Returns a logger for the tag. */
    @JvmStatic
    fun a(tag: String): a_2 = a_2(tag)
}
