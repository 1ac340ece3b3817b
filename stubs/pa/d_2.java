package pa;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

/**
 * Facade: dagger.internal.InstanceFactory under its obfuscated name. The compiled code reads the
 * instance from field {@code a}, which the real final class keeps private; so this stays, a
 * dagger.internal.Factory as the real one is.
 */
public final class d_2<T> implements Factory<T> {
    public final T a;

    private d_2(T instance) {
        this.a = instance;
    }

    /** create: refuses null as the real one does. */
    public static <T> d_2<T> a(T instance) {
        return new d_2<>(InstanceFactory.create(instance).get());
    }

    @Override
    public T get() {
        return a;
    }
}
