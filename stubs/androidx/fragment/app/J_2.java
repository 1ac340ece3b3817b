// Facade: androidx.fragment.app.Fragment under its obfuscated name. A subclass of the real one; callers
// only print it (its toString is the real Fragment's).
package androidx.fragment.app;

public abstract class J_2 extends Fragment {
}
