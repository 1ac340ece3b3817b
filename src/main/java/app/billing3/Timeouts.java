package app.billing3;

import Ra.c_2;
import Ra.d_2;
import Ra.f_2;
import Ra.g_2;

public abstract class Timeouts {
    public static final long SHORT_TIMEOUT;
    public static final long LONG_TIMEOUT;

    static {
        c_2 companion = d_2.b;
        g_2 seconds = g_2.SECONDS;
        // Both are durations in whole seconds: 5 and 60.
        SHORT_TIMEOUT = f_2.g(5, seconds);
        LONG_TIMEOUT = f_2.g(60, seconds);
    }
}
