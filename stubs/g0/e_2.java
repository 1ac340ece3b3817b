package g0;

import kotlin.ResultKt;

/**
 * Facade: kotlin.ResultKt under its obfuscated name, for app/flow/ResumableStep (Kotlin): Kotlin code
 * cannot name the file class ResultKt, and its throwOnFailure is internal and takes a Result, not the
 * raw value a coroutine is resumed with. Java callers name kotlin.ResultKt.
 */
public final class e_2 {
    private e_2() {}

    /** throwOnFailure */
    public static void G(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
