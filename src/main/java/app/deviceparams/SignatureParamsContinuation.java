/*
 * Suspension state for ParamsBuilder.buildParamsAsync: when resumed it records the result and
 * calls that method again with itself as the continuation.
 */
package app.deviceparams;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.requests.SignatureRequest;

public final class SignatureParamsContinuation extends ContinuationImpl {
    public final ParamsBuilder generator;
    public int state;

    public SignatureParamsContinuation(ParamsBuilder generator, ContinuationImpl completion) {
        super(completion);
        this.generator = generator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of state marks the call as a resumption, as Kotlin suspend
        // functions expect from their own continuation.
        this.state |= Integer.MIN_VALUE;
        return this.generator.buildParamsAsync(null, this);
    }

    public Object result;
    public SignatureRequest request;
    public ParamsBuilder savedGenerator;
}
