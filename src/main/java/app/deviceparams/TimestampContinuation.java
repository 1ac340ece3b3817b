/*
 * Suspension state for ParamsBuilder.buildSignedParams, with fields for a store, request and
 * timestamp. When resumed it records the result and calls that method again with itself as the
 * continuation.
 */
package app.deviceparams;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.requests.RequestStore;
import app.requests.SignatureRequest;

public final class TimestampContinuation extends ContinuationImpl {
    public final ParamsBuilder generator;
    public RequestStore store;
    public int state;
    public long timestamp;

    public TimestampContinuation(ParamsBuilder generator, Continuation completion) {
        super(completion);
        this.generator = generator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption, as in SignatureParamsContinuation.
        this.state |= Integer.MIN_VALUE;
        return this.generator.buildSignedParams(null, 0L, this);
    }

    public SignatureRequest request;
    public Object result;
}
