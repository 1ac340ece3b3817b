// Facade: dagger.internal.Preconditions under the name the compiled code gives it (as g0.j_2 is).
package support;

import dagger.internal.Preconditions;

public final class NullChecks {
    private NullChecks() {
    }

    /** checkNotNullFromComponent: a component method returned null. */
    public static <T> T checkProvided(T value) {
        return Preconditions.checkNotNullFromComponent(value);
    }
}
