/*
 * Keeps one DateFormat, built on first use through ServiceSupplier(0), and formats timestamps in
 * epoch milliseconds with it.
 */
package app.runtime;

import java.text.DateFormat;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

public abstract class TimeFormatter {
    /**
     * Created on the first getValue and reused after that. Kotlin's default lazy initialization is
     * synchronized.
     */
    public static final Lazy formatter = LazyKt.lazy(new ServiceSupplier(0));

    public static final void printTimestamp(long ts) {
        String formatted = ((DateFormat) formatter.getValue()).format(Long.valueOf(ts));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
    }
}
