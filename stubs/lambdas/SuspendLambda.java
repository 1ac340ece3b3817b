// Facade: kotlin.coroutines.jvm.internal.SuspendLambda (the base of a compiled suspend lambda) under the
// name the compiled code gives it. A subclass of the real one, so the coroutine machinery drives its
// create and invokeSuspend as it does a Kotlin lambda's.
package lambdas;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    protected SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
