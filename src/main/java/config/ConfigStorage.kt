package config

import android.content.Context
import java.io.File

/**
 * The remote config kept on the device between starts: the config cache file (config.json in the
 * app's files, the one listeners.ConfigCacheListener keeps up to date), read by the startup to know
 * whether this start already has a config before its request returns.
 */
class ConfigStorage(context: Context) {
    /** The cache file. */
    val file: File = File(context.filesDir, FILE_NAME)

    /** Whether a config was kept by an earlier start. */
    fun hasConfig(): Boolean = file.isFile && file.length() > 0

    private companion object {
        const val FILE_NAME = "config.json"
    }
}
