package ya;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import wa.d_2;

/**
 * Facade: kotlin.coroutines.jvm.internal.ContinuationImpl under its obfuscated name, the state of a
 * compiled suspending function; {@code m} is invokeSuspend.
 */
public abstract class c_2 extends ContinuationImpl implements d_2<Object> {

    public c_2(Continuation<Object> completion) {
        super(completion);
    }

    /** invokeSuspend */
    public abstract Object m(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return m(result);
    }
}
