// Facade: androidx.core.view.ContentInfoCompat under its obfuscated name. The real class is final, so
// this holds a real ContentInfoCompat, made from the platform ContentInfo that the merged
// ContentInfoCompat.Compat31Impl (app.compat.SharedAdapter) wraps.
package androidx.core.view;

import app.compat.SharedAdapter;

public final class f_2 {
    private final ContentInfoCompat compat;

    public f_2(SharedAdapter impl) {
        compat = ContentInfoCompat.toContentInfoCompat(impl.getWrapped());
    }

    /** The real ContentInfoCompat. */
    public ContentInfoCompat toContentInfoCompat() {
        return compat;
    }
}
