// Facade: Handler.createAsync (through androidx.core's HandlerCompat) under the name the compiled code
// gives it.
package handlers;

import android.os.Handler;
import android.os.Looper;
import androidx.core.os.HandlerCompat;

public final class Handlers {
    private Handlers() {}

    public static Handler create(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
