// Facade: a compiled Compose runtime lambda under its obfuscated name, the action that a ScatterSet's
// forEach (app.dispatch.RunnableTask op 6) gives each element: v is invoke, handed on to the real
// function it is made over.
package K;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class C_2 {
    private final Function1<Object, Unit> action;

    public C_2(Function1<Object, Unit> action) {
        this.action = action;
    }

    /** invoke */
    public void v(Object element) {
        action.invoke(element);
    }
}
