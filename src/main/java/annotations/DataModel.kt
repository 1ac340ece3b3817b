package annotations

/** Marks a class as a data model read or written as JSON; kept in the class files for the tools that read it. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class DataModel
