package grid

/**
 * The grid: the game's remote configuration as the JSON text the server last sent, which the engine
 * reads through MainActivity.loadGridData. The remote-config code sets [json] when a config
 * arrives; until then it is an empty object.
 */
object GridData {
    @Volatile
    @JvmStatic
    var json: String = "{}"
}
