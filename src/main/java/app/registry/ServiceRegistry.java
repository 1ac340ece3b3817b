package app.registry;

import app.runtime.ServiceSupplier;

import java.util.ArrayList;
import java.util.List;

/** The suppliers of app services registered at start-up (the compliance manager registers its own). */
public final class ServiceRegistry {
    public static final List<ServiceSupplier> suppliers = new ArrayList<>();

    private ServiceRegistry() {}

    public static synchronized void register(ServiceSupplier supplier) {
        suppliers.add(supplier);
    }
}
