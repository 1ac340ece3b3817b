package pa;

import dagger.internal.DelegateFactory;

/** Facade: dagger.internal.DelegateFactory under its obfuscated name. */
public final class a_2<T> implements c_2<T> {
    private final DelegateFactory<T> factory = new DelegateFactory<>();

    /** setDelegate */
    public static <T> void a(a_2<T> delegateFactory, e_2<T> delegate) {
        DelegateFactory.setDelegate(delegateFactory.factory, delegate);
    }

    @Override
    public T get() {
        return factory.get();
    }
}
