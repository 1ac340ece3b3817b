package text;

/** String joins, as the UC SDK shell's logging calls them. */
public final class ConcatHelpers {
    private ConcatHelpers() {
    }

    /** a followed by b. */
    public static String concat(String a, String b) {
        return a + b;
    }
}
