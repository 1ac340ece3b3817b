package enums;

/** Enums passed as ints: value n is the constant of ordinal n - 1 (0 is null). */
public final class EnumOrdinals {
    private EnumOrdinals() {}

    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
