package app.support

import app.crash.CrashReporterComponent
import app.di.AppComponent
import java.util.ServiceLoader

/**
 * The compiled code's merged service initializer; [kind] selects which one (0 when not given).
 * Invoked, kind 20 loads the one implementation of app.gameservices.GameServices that the app
 * ships (null when it ships none).
 */
class ServiceInitializer(val kind: Int = 0) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        GAME_SERVICES -> loadSingle("app.gameservices.GameServices")
        else -> throw IllegalArgumentException("no service of kind $kind")
    }

    companion object {
        /** The kind that loads the game-services implementation. */
        const val GAME_SERVICES = 20

        /** The crash reporter's view of the app graph; null before the graph is built. */
        @JvmStatic
        fun createCrashReporterComponent(): CrashReporterComponent? =
            AppComponent.instance?.let { CrashReporterComponent(it) }

        /**
         * The single implementation of the service type [typeName] found by [ServiceLoader]; null
         * when there is none, an error when there are several.
         */
        private fun loadSingle(typeName: String): Any? {
            val type = Class.forName(typeName, false, ServiceInitializer::class.java.classLoader)
            val found = ServiceLoader.load(type, type.classLoader).toList()
            check(found.size <= 1) { "Multiple implementations available when expecting only one for: '$typeName'" }
            return found.firstOrNull()
        }
    }
}
