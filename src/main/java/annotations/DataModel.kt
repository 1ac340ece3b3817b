package annotations

/** Marks a class as a data model read or written as JSON; kept for the compiled code's own tools. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class DataModel
