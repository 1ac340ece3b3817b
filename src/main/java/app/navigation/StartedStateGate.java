package app.navigation;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.u_2;

import routing.Condition;

public final class StartedStateGate implements Condition {
    public final u_2 lifecycle;
    public final Condition delegate;

    public StartedStateGate(u_2 lifecycle, Condition delegate) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.lifecycle = lifecycle;
        this.delegate = delegate;
    }

    @Override
    public final boolean check() {
        // Delegates only at or past STARTED in the state order; before that it returns false
        // without asking the delegate.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return delegate.check();
        }
        return false;
    }
}
