package di

/**
 * Hands out the process's graph, [FelisComponentImpl], with the objects the activity's startup
 * reads. The graph is built by FelisInitProvider at process start.
 */
object AppComponents {
    @JvmStatic
    fun get(): FelisComponentImpl = FelisComponents.get() as FelisComponentImpl
}
