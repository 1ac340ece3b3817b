// Facade: kotlin.Unit under the name the compiled code gives it. The code declares locals of this
// type, which the real final class cannot be, so INSTANCE is this type's one instance and stands for
// Unit.INSTANCE (as ra.D_2 does).
package dispatching;

public final class UiDispatcher {
    public static final UiDispatcher INSTANCE = new UiDispatcher();

    private UiDispatcher() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
