package pa;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/** Facade: dagger.internal.DoubleCheck under its obfuscated name. */
public final class b_2 {
    private b_2() {}

    /** lazy */
    public static <T> oa.a_2<T> a(Provider<T> provider) {
        Lazy<T> lazy = DoubleCheck.lazy(provider);
        return lazy::get;
    }

    /** provider */
    public static <T> e_2<T> b(Provider<T> provider) {
        Provider<T> scoped = DoubleCheck.provider(provider);
        return scoped::get;
    }
}
