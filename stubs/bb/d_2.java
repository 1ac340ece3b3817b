// Facade: kotlinx.coroutines.scheduling.DefaultIoScheduler (internal to kotlinx.coroutines) under its
// obfuscated name, with the one member app/splash/StartupTask reads: c = the scheduler itself, that
// is Dispatchers.IO.
package bb;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class d_2 {
    private d_2() {
    }

    /** Dispatchers.IO. */
    public static final CoroutineDispatcher c = Dispatchers.getIO();
}
