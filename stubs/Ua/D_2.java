package Ua;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Facade: kotlinx.coroutines.CoroutineDispatcher under its obfuscated name. The real class's
 * dispatchers are not of this type, so one is made over a real dispatcher and hands each dispatch on.
 */
public class D_2 extends CoroutineDispatcher {
    private final CoroutineDispatcher dispatcher;

    public D_2(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return dispatcher.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public String toString() {
        return dispatcher.toString();
    }
}
