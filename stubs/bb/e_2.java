// Facade: kotlinx.coroutines.scheduling.DefaultScheduler (internal to kotlinx.coroutines, the type
// of Dispatchers.Default) under its obfuscated name. The real class cannot be named outside the
// library, so this holds the dispatcher; app/splash/StartupTask only keeps it in a local.
package bb;

import kotlinx.coroutines.CoroutineDispatcher;

public final class e_2 {
    /** Dispatchers.Default. */
    public final CoroutineDispatcher dispatcher;

    public e_2(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
