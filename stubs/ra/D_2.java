package ra;

/**
 * Facade: kotlin.Unit under its obfuscated name. The code declares locals of this type, which the real
 * final class cannot be, so {@code a} is this type's one instance and stands for Unit.INSTANCE.
 */
public final class D_2 {
    public static final D_2 a = new D_2();

    private D_2() {}

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
