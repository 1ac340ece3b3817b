package wa;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Facade: kotlin.coroutines.Continuation under its obfuscated name. The compiled code's coroutines
 * (ya.i_2, ya.c_2) are both; a continuation that the library hands in is taken through {@link #of}.
 */
public interface d_2<T> extends Continuation<T> {

    /** The continuation itself where it is already a d_2, else one that hands each call on to it. */
    @SuppressWarnings("unchecked")
    static <T> d_2<T> of(Continuation<T> continuation) {
        if (continuation == null || continuation instanceof d_2) {
            return (d_2<T>) continuation;
        }
        return new d_2<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
