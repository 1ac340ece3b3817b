package callbacks;

import app.navigation.NavigationResult;
import destinations.ResultListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Hands a navigation result to one listener (NavigationResultHolder.deliverResult visits each):
 * {@code delivered} becomes true when a listener takes it. kind selects the job (1, the only one
 * used, is this).
 */
public final class ResultPredicate implements Function1<Object, Unit> {
    private final int requestCode;
    private final int kind;
    private final Ref.BooleanRef delivered;
    private final NavigationResult result;

    public ResultPredicate(int requestCode, int kind, Ref.BooleanRef delivered, NavigationResult result) {
        this.requestCode = requestCode;
        this.kind = kind;
        this.delivered = delivered;
        this.result = result;
    }

    @Override
    public Unit invoke(Object listener) {
        if (((ResultListener) listener).handleResult(requestCode, result.resultCode, result.data)) {
            delivered.element = true;
        }
        return Unit.INSTANCE;
    }
}
