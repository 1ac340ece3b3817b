package common;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shared helpers for Kotlin's null checks and string templates, as the billing code calls them.
 */
public final class Helpers {
    private Helpers() {
    }

    /**
     * A new empty list for the items of {@code iterator}, which must not be null ({@code what}
     * names it in the error).
     */
    public static <T> ArrayList<T> checkedArrayList(Iterator<?> iterator, String what) {
        if (iterator == null) {
            throw new NullPointerException(what + " must not be null");
        }
        return new ArrayList<>();
    }

    /** The three strings one after another. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
