package app.deviceparams;

import app.requests.SignatureRequest;

public final class SignatureParamsContinuation extends ya.c_2 {
    public final ParamsBuilder generator;
    public int state;

    public SignatureParamsContinuation(ParamsBuilder generator, ya.c_2 completion) {
        super(completion);
        this.generator = generator;
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        // Setting the sign bit keeps the lower state bits. buildParamsAsync is re-entered with a
        // null request, so this object carries the call's state.
        this.state |= Integer.MIN_VALUE;
        return this.generator.buildParamsAsync(null, this);
    }

    public Object result;
    public SignatureRequest request;
    public ParamsBuilder savedGenerator;
}
