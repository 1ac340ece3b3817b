package app.promo;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend lambda that reads the owning monitor's music stream volume and returns it as a boxed
 * Long percentage.
 */
public final class VolumeLevelSupplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioVolumeMonitor $owner;

    public VolumeLevelSupplier(AudioVolumeMonitor audioVolumeMonitor, Continuation continuation) {
        super(2, continuation);
        this.$owner = audioVolumeMonitor;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VolumeLevelSupplier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VolumeLevelSupplier(this.$owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Music stream volume as a percentage of its maximum.
        long streamVolume = (long) ((((double) this.$owner.audioManager.getStreamVolume(3)) / ((double) this.$owner.audioManager.getStreamMaxVolume(3))) * 100.0d);
        // Example: volume 7 of maximum 15 gives 46.67, which the long cast truncates to 46. A zero
        // maximum with zero volume gives NaN, which the cast turns into 0.
        return new Long(streamVolume);
    }
}
