// Facade: androidx.lifecycle.Lifecycle under its obfuscated name. A subclass of the real Lifecycle,
// with the two members that first-commit lines call: a = addObserver, b = removeObserver. The
// library's lifecycles (ComponentActivity.getLifecycle(), ProcessLifecycleOwner, LifecycleRegistry)
// are not u_2s, so a real Lifecycle cannot be stored in a u_2-typed place (see the report of the
// facades' branch); app.state.ApplicationStateImpl wraps the process lifecycle in one.
package androidx.lifecycle;

public abstract class u_2 extends Lifecycle {
    /** addObserver. */
    public final void a(LifecycleObserver observer) {
        addObserver(observer);
    }

    /** removeObserver. */
    public final void b(LifecycleObserver observer) {
        removeObserver(observer);
    }
}
