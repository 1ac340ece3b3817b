package wa;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Facade: kotlin.coroutines.Continuation under its obfuscated name, as ya.i_2 (the base of
 * app/flow/ResumableStep, Kotlin) takes it; a continuation that the library hands in is taken through
 * {@link #of}. Java callers name kotlin.coroutines.Continuation.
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
