// Facade: androidx.lifecycle.ViewModel under its obfuscated name. A subclass of the real one.
package androidx.lifecycle;

public abstract class n0_2 extends ViewModel {
}
