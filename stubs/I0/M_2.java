// Facade: an R8-merged class of the compiled code's lambdas under its obfuscated name; the kind
// picks the lambda, and kind 26, the only one callers make, is the no-op onExit of a deep-link
// handler's open (app.deeplink.DeepLinkNavigator.open): it ignores its argument.
package I0;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class M_2 implements Function1 {
    public final int kind;

    public M_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        return Unit.INSTANCE;
    }
}
