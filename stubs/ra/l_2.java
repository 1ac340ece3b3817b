package ra;

import kotlin.Result;

/** Facade: kotlin.Result under its obfuscated name. */
public final class l_2 {
    /** A class-initialisation touch in the compiled code; it carries no value. */
    public static int b;

    private l_2() {}

    /** Result.exceptionOrNull on a boxed result value. */
    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
