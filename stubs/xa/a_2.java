package xa;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Facade: kotlin.coroutines.intrinsics.CoroutineSingletons under its obfuscated name. */
public final class a_2 {
    /** The real marker that a suspending call returns when it suspends. */
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {}
}
