package app.syntax

/** What app.support.ValueConverter kind 6 answers for an analytics entry: its event's value as given. */
object SyntaxUtils {
    fun evaluate(value: Any?): Any? = value
}
