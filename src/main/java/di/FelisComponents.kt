package di

/** Reads the process's graph, which FelisInitProvider has built by the time anything asks. */
object FelisComponents {
    fun get(): FelisComponent = FelisComponent.instance!!
}
