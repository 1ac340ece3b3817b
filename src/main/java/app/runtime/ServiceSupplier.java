package app.runtime;

import java.text.DateFormat;

import kotlin.jvm.functions.Function0;

/**
 * A supplier of one app service, told apart by its kind (0: TimeFormatter's date
 * format; 3: registered by the compliance manager, whose product nothing asks for).
 */
public final class ServiceSupplier implements Function0<Object> {
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return DateFormat.getDateTimeInstance();
        }
        return null;
    }
}
