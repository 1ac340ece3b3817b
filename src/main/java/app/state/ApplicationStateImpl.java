package app.state;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.u_2;

/**
 * The application's state: the lifecycle of the whole process (ProcessLifecycleOwner), offered as a
 * {@link u_2} so that the obfuscated calls on it reach the real lifecycle. A Java getter, so Kotlin
 * reads it as {@code .lifecycle} or {@code .getLifecycle()}.
 *
 * <p>Other names (typealiases): app.lifecycle.ApplicationStateImpl, appstate.ApplicationStateImpl;
 * appstate.AppStateTracker (an interface it implements).
 */
public final class ApplicationStateImpl implements ApplicationState, appstate.AppStateTracker {
    private final u_2 lifecycle = new ProcessLifecycle();

    /** The process lifecycle; the same object on every call. */
    public u_2 getLifecycle() {
        return lifecycle;
    }

    /** Hands each call on to ProcessLifecycleOwner's lifecycle. */
    private static final class ProcessLifecycle extends u_2 {
        @Override
        public void addObserver(LifecycleObserver observer) {
            process().addObserver(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            process().removeObserver(observer);
        }

        @Override
        public Lifecycle.State getCurrentState() {
            return process().getCurrentState();
        }

        private static Lifecycle process() {
            return ProcessLifecycleOwner.get().getLifecycle();
        }
    }
}
