// Facade: Media3's Assertions (androidx.media3.common.util.Assertions) under the name the compiled code
// gives it; each member hands on to the real one.
package checks;

import androidx.media3.common.util.Assertions;

public final class Checks {
    private Checks() {}

    public static String checkNotEmpty(String string, Object errorMessage) {
        return Assertions.checkNotEmpty(string, errorMessage);
    }

    /** checkState */
    public static void verify(boolean expression) {
        Assertions.checkState(expression);
    }
}
