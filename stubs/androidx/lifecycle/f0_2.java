// Facade: androidx.lifecycle.SavedStateHandle under its obfuscated name, over the real handle (a
// final class): a = get, b = remove, c = set (value first).
package androidx.lifecycle;

public final class f0_2 {
    private final SavedStateHandle handle;

    public f0_2(SavedStateHandle handle) {
        this.handle = handle;
    }

    public Object a(String key) {
        return handle.get(key);
    }

    public Object b(String key) {
        return handle.remove(key);
    }

    public void c(Object value, String key) {
        handle.set(key, value);
    }
}
