package g0;

import dagger.internal.Preconditions;

/** Facade: dagger.internal.Preconditions under its obfuscated name. */
public final class j_2 {
    private j_2() {}

    /** checkNotNullFromComponent */
    public static <T> T f(T value) {
        return Preconditions.checkNotNullFromComponent(value);
    }

    /** checkNotNullFromProvides */
    public static <T> T g(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }
}
