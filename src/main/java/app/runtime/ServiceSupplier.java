package app.runtime;

/**
 * A compiled-code supplier of one app service, told apart by its kind (3: registered by the
 * compliance manager).
 */
public final class ServiceSupplier {
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }
}
