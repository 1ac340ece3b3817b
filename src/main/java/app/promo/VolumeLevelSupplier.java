/*
 * Coroutine body that reads the current music stream volume from the owner's AudioManager and
 * returns it, boxed as a Long, as a whole percentage of that stream's maximum. invoke creates a
 * fresh copy bound to the same owner and returns whatever invokeSuspend yields.
 */
package app.promo;

import android.media.AudioManager;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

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
    public final Continuation create(Object scope, Continuation continuation) {
        return new VolumeLevelSupplier(this.$owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Music stream volume as a percentage of its maximum.
        long streamVolume = (long) ((((double) this.$owner.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) / ((double) this.$owner.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))) * 100.0d);
        return new Long(streamVolume);
    }
}
