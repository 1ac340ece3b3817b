package grid

import app.remoteconfig.ConfigListener
import app.remoteconfig.ConfigOrBlock

/**
 * The grid: the grid section ("grid") of the remote config the server last sent, as JSON text, which
 * the engine reads through MainActivity.loadGridData. A config listener (registered at process start
 * by FelisInitProvider) sets [json] from each config that has the section; before one has, it is an
 * empty object.
 */
object GridData : ConfigListener {
    @Volatile
    @JvmStatic
    var json: String = "{}"

    override fun onConfigUpdated(config: ConfigOrBlock) {
        config.json.getAsJsonObject("grid")?.let { json = it.toString() }
    }
}
