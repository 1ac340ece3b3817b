package listeners

import dagger.Lazy
import java.io.File

/**
 * Listens to the remote config to keep each new config in the config cache, so that the next start
 * has it before its request returns; registered only where the context is not restricted. The
 * writing is the remote-config code's.
 */
class ConfigCacheListener(val configCache: Lazy<File>)
