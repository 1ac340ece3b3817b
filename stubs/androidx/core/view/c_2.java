// Facade: androidx.core's ContentInfoCompat.BuilderCompat under its obfuscated name: a() = build,
// d = setExtras, h = setLinkUri, i = setSource. The real interface is private to ContentInfoCompat,
// so app.compat.ObjectWrapper (its Builder31Impl) cannot implement it.
package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    ContentInfoCompat a();

    void d(Bundle extras);

    void h(Uri linkUri);

    void i(int source);
}
