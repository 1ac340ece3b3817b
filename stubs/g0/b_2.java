package g0;

import android.util.Log;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import ra.o_2;

/** Facade: a merged helper class of the compiled code (kotlin.LazyKt.lazy and a debug log line). */
public final class b_2 {
    private b_2() {}

    /** Writes a debug line to the log. */
    public static void C(String message) {
        Log.d("Felis", message);
    }

    /** kotlin.LazyKt.lazy */
    public static <T> o_2<T> z(Function0<? extends T> initializer) {
        Lazy<T> lazy = LazyKt.lazy(initializer);
        return new o_2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
