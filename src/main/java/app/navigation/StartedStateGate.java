/*
 * A Condition that asks its delegate only while the lifecycle is at least STARTED. In the
 * INITIALIZED, CREATED or DESTROYED states it returns false without calling the delegate.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Lifecycle;

import routing.Condition;

public final class StartedStateGate implements Condition {
    public final Lifecycle lifecycle;
    public final Condition delegate;

    public StartedStateGate(Lifecycle lifecycle, Condition delegate) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.lifecycle = lifecycle;
        this.delegate = delegate;
    }

    @Override
    public final boolean check() {
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return delegate.check();
        }
        return false;
    }
}
