package config

import android.content.Context
import java.io.File
import java.io.IOException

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

    /** The kept config, or null when there is none or it can't be read. */
    fun read(): String? = try {
        if (hasConfig()) file.readText() else null
    } catch (e: IOException) {
        null
    }

    /** Keeps [config] for the next start. */
    fun write(config: String) {
        file.parentFile?.mkdirs()
        val temp = File(file.parentFile, "$FILE_NAME.tmp")
        temp.writeText(config)
        if (!temp.renameTo(file)) {
            file.writeText(config)
            temp.delete()
        }
    }

    private companion object {
        const val FILE_NAME = "config.json"
    }
}
