// Facade: kotlin.coroutines.intrinsics.CoroutineSingletons under the name the compiled code gives it.
// The code declares locals of this type, which the real enum cannot be, so COROUTINE_SUSPENDED is this
// type's instance and stands for the real marker (its value).
package suspension;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineSignals {
    public static final CoroutineSignals COROUTINE_SUSPENDED = new CoroutineSignals(IntrinsicsKt.getCOROUTINE_SUSPENDED());

    /** The real marker a suspending call returns when it suspends. */
    public final Object value;

    private CoroutineSignals(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
