package filter

/** A test on any object, as [app.compat.ObjectWrapper] implements it. */
interface ObjectFilter {
    fun invokeBoolean(o: Any?): Boolean
}
