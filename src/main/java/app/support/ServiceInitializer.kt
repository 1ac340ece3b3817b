package app.support

import app.crash.CrashReporterComponent
import app.di.AppComponent
import com.ixtenix.felis.authentication.uc.UcAuthentication

/**
 * An app service initializer; [kind] selects which one (0 when not given).
 * Invoked, kind 20 makes the one implementation of app.gameservices.GameServices that the app
 * ships: the UC game SDK's.
 */
class ServiceInitializer(val kind: Int = 0) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        GAME_SERVICES -> UcAuthentication()
        else -> throw IllegalArgumentException("no service of kind $kind")
    }

    companion object {
        /** The kind that loads the game-services implementation. */
        const val GAME_SERVICES = 20

        /** The crash reporter's view of the app graph; null before the graph is built. */
        @JvmStatic
        fun createCrashReporterComponent(): CrashReporterComponent? =
            AppComponent.instance?.let { CrashReporterComponent(it) }
    }
}
