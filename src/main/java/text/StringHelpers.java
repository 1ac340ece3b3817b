package text;

import app.dispatch.CommonHelpersKt;

/** Small string helpers. */
public final class StringHelpers {
    private StringHelpers() {}

    /** The text, once built in a builder of the given capacity. */
    public static String withCapacity(int capacity, String text) {
        return new StringBuilder(capacity).append(text).toString();
    }

    /** The name of a JsonReader token passed as ordinal + 1. */
    public static String tokenName(int token) {
        return CommonHelpersKt.jsonTokenName(token);
    }
}
