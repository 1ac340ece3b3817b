// Facade: kotlin.text.StringsKt's CharSequence members under another obfuscated name: d1 =
// contains$default(CharSequence, CharSequence, ignoreCase, mask, marker), mask bit 2 meaning
// ignoreCase was left out (false).
package Qa;

import kotlin.text.StringsKt;

public final class H {
    private H() {
    }

    /** contains$default. */
    public static boolean d1(CharSequence s, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.contains(s, other, ignoreCase);
    }
}
