package app.support

/**
 * Values the lambdas of [ValueConverter] touch (kinds 0 and 1 read the default, kind 2 the
 * shared converters) before they answer.
 */
object SupportDefaults {
    val defaultValue: Any? = null
}

/** The shared converters [ValueConverter] kind 2 touches. */
object Converters {
    val shared: List<ValueConverter> = emptyList()
}
