/*
 * Coroutine body that records a new volume reading on the owning VolumeMonitor and reports it to
 * analytics. invoke builds a fresh instance through create, carrying the same monitor and volume,
 * and then runs invokeSuspend on it directly, so each launch works on its own copy. invokeSuspend
 * first rethrows any failure passed in. It then stores the volume as the monitor's lastVolume and
 * logs a PromoEvent that carries the volume and a time relative to the session start.
 */
package app.promo;

import kotlin.ResultKt;
import analytics.AnalyticsTracker;

import android.content.SharedPreferences;

import app.device.AppSessionInfo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import session.SessionStore;

public final class VolumeEventLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VolumeMonitor this$0;
    public final long $volume;

    public VolumeEventLogger(VolumeMonitor volumeMonitor, long volume, Continuation continuation) {
        super(2, continuation);
        this.this$0 = volumeMonitor;
        this.$volume = volume;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        VolumeEventLogger logger = (VolumeEventLogger) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, because invokeSuspend always returns Unit.INSTANCE, so its
        // return value is ignored and Unit is returned directly.
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new VolumeEventLogger(this.this$0, this.$volume, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Session.start is read from the session's preferences, and createdAtMillis from the
        // session info is the fallback when that key is absent. For example, a start of 1,000 ms
        // and a clock of 61,000 ms log an offset of 60,000.
        this.this$0.lastVolume = new Long(this.$volume);
        // The event time is measured from the start of the current session.
        ((AnalyticsTracker) this.this$0.analytics).log(new PromoEvent("volume", "volume-level", 0L, Long.valueOf(System.currentTimeMillis() - ((SharedPreferences) ((SessionStore) this.this$0.session).preferences.get()).getLong("Session.start", ((AppSessionInfo) ((SessionStore) this.this$0.session).sessionInfo).createdAtMillis)), false, null, null, null, null, null, Long.valueOf(this.$volume), null, true, 3044, null));
        return Unit.INSTANCE;
    }
}
