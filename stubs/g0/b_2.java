package g0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import logging.Logs;
import ra.o_2;

/** Facade: a merged helper class of the compiled code (kotlin.LazyKt.lazy and the debug log line of logging.Logs). */
public final class b_2 {
    private b_2() {}

    /** Writes a debug line to the log: logging.Logs.log. */
    public static void C(String message) {
        Logs.log(message);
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
