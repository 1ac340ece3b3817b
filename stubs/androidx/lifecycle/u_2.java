// Facade: androidx.lifecycle.Lifecycle under its obfuscated name. A subclass of the real Lifecycle,
// with the one member that first-commit lines call: b = removeObserver. The library's lifecycles
// (ComponentActivity.getLifecycle(), ProcessLifecycleOwner, LifecycleRegistry) are not u_2s, so a
// real Lifecycle cannot be stored in a u_2-typed place (see the report of the facades' branch).
package androidx.lifecycle;

public abstract class u_2 extends Lifecycle {
    /** removeObserver. */
    public final void b(LifecycleObserver observer) {
        removeObserver(observer);
    }
}
