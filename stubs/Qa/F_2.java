// Facade: kotlin.text.StringsKt under its obfuscated name, with the two members callers use.
// Y0 = startsWith$default(String, String, ignoreCase, mask, marker): mask bit 2 means ignoreCase
// was left out (false). Z0 = toLongOrNull(String) (callers try it before toDoubleOrNull; whether it
// was toIntOrNull or toLongOrNull is not certain, and Long keeps every integer that Int keeps).
package Qa;

import kotlin.text.StringsKt;

public final class F_2 {
    private F_2() {
    }

    /** startsWith$default. */
    public static boolean Y0(String s, String prefix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    /** toLongOrNull. */
    public static Long Z0(String s) {
        return StringsKt.toLongOrNull(s);
    }
}
