// The project's own logger type, under its obfuscated name a7.a_2.
package a7

/**
 * The tagged logger that [b_2.a] makes; Java code names it as a type. See [logging.LoggerImpl].
 */
class a_2(tag: String) : logging.LoggerImpl(tag)
