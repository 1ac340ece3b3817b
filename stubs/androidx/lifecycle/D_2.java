// Facade: androidx.lifecycle.LifecycleOwner under its obfuscated name. A sub-interface of the real
// LifecycleOwner, so a D_2 can go wherever the library takes a LifecycleOwner. Callers use it only
// as a type (the owner parameter of the e_2 callbacks, and a cast in felis/services/LazyProvider.kt);
// androidx.fragment.app.O_2 implements it, so the app's activities are D_2s.
package androidx.lifecycle;

public interface D_2 extends LifecycleOwner {
}
