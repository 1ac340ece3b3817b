package ya;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import wa.d_2;

/**
 * Facade: kotlin.coroutines.jvm.internal.SuspendLambda under its obfuscated name, so that a compiled
 * lambda extending it runs as a real coroutine: {@code l} is create and {@code m} is invokeSuspend.
 * It stays for app/flow/ResumableStep, Kotlin code, which cannot extend SuspendLambda (internal to the
 * Kotlin standard library); Java lambdas extend SuspendLambda itself.
 */
public abstract class i_2 extends SuspendLambda implements d_2<Object> {

    public i_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    /** create */
    public abstract d_2 l(Object value, d_2 completion);

    /** invokeSuspend */
    public abstract Object m(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) l(value, d_2.of((Continuation<Object>) completion));
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return m(result);
    }
}
