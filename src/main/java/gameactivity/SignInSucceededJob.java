package gameactivity;

import kotlin.ResultKt;
import app.gameservices.SuccessResult;

import kotlin.Unit;

/**
 * The coroutine body that SignInEventHandler launches in an activity's game-services scope when a
 * player signed in: hands the outcome to {@link ActivityGameServices#onSignedIn}.
 */
public final class SignInSucceededJob extends ya.i_2 implements Ha.e_2 {
    public final ActivityGameServices this$0;
    public final SuccessResult result;

    public SignInSucceededJob(ActivityGameServices owner, SuccessResult result, wa.d_2 continuation) {
        super(2, continuation);
        this.this$0 = owner;
        this.result = result;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SignInSucceededJob job = (SignInSucceededJob) l(obj, (wa.d_2) obj2);
        return job.m(Unit.INSTANCE);
    }

    @Override
    public final wa.d_2 l(Object obj, wa.d_2 continuation) {
        return new SignInSucceededJob(this.this$0, this.result, continuation);
    }

    @Override
    public final Object m(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.this$0.onSignedIn(this.result);
        return Unit.INSTANCE;
    }
}
