package app.state;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * The application's state: the lifecycle of the whole process (ProcessLifecycleOwner). A Java
 * getter, so Kotlin reads it as {@code .lifecycle} or {@code .getLifecycle()}.
 *
 * <p>Other names (typealiases): app.lifecycle.ApplicationStateImpl, appstate.ApplicationStateImpl;
 * appstate.AppStateTracker (an interface it implements).
 */
public final class ApplicationStateImpl implements ApplicationState, appstate.AppStateTracker {
    /** The process lifecycle; the same object on every call. */
    public Lifecycle getLifecycle() {
        return ProcessLifecycleOwner.get().getLifecycle();
    }
}
