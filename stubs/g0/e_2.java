package g0;

import kotlin.ResultKt;

/** Facade: kotlin.ResultKt under its obfuscated name. */
public final class e_2 {
    private e_2() {}

    /** throwOnFailure */
    public static void G(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** createFailure */
    public static Object o(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
