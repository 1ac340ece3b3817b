package filter

/** A test on any object, as the compiled code's merged [app.compat.ObjectWrapper] implements it. */
interface ObjectFilter {
    fun invokeBoolean(o: Any?): Boolean
}
