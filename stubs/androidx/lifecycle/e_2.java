// Facade: androidx.lifecycle.DefaultLifecycleObserver under its obfuscated name, with its six
// callbacks under their obfuscated names. A sub-interface of the real DefaultLifecycleObserver, so
// an e_2 can be added with the real Lifecycle.addObserver; its default methods hand each real
// callback on to the obfuscated one.
// Mapping: l = onResume (LifecycleHookObserver runs BillingCore's resume hook there), C = onPause
// (NetworkMonitor unregisters there what it registers in l), m = onDestroy. G, Z and o are the other
// three; G = onStart, Z = onCreate, o = onStop is a guess: every implementation in the first commit
// leaves Z and o empty, and G acts only for LifecycleHookObserver kind 2, which nothing creates.
// The library hands the callbacks a plain LifecycleOwner; one that is not already a D_2 is passed on
// as a D_2 view of the same lifecycle (no implementation reads the owner).
package androidx.lifecycle;

public interface e_2 extends DefaultLifecycleObserver {
    /** onPause. */
    void C(D_2 owner);

    /** onStart (guess, see above). */
    void G(D_2 owner);

    /** onCreate (guess, see above). */
    void Z(D_2 owner);

    /** onResume. */
    void l(D_2 owner);

    /** onDestroy. */
    void m(D_2 owner);

    /** onStop (guess, see above). */
    void o(D_2 owner);

    @Override
    default void onCreate(LifecycleOwner owner) {
        Z(asD_2(owner));
    }

    @Override
    default void onStart(LifecycleOwner owner) {
        G(asD_2(owner));
    }

    @Override
    default void onResume(LifecycleOwner owner) {
        l(asD_2(owner));
    }

    @Override
    default void onPause(LifecycleOwner owner) {
        C(asD_2(owner));
    }

    @Override
    default void onStop(LifecycleOwner owner) {
        o(asD_2(owner));
    }

    @Override
    default void onDestroy(LifecycleOwner owner) {
        m(asD_2(owner));
    }

    private static D_2 asD_2(LifecycleOwner owner) {
        if (owner instanceof D_2) {
            return (D_2) owner;
        }
        return owner::getLifecycle;
    }
}
