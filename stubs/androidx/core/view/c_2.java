// Facade: androidx.core's ContentInfoCompat.BuilderCompat (package-private there) under its obfuscated
// name: a() = build, d = setExtras, h = setLinkUri, i = setSource.
package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    f_2 a();

    void d(Bundle extras);

    void h(Uri linkUri);

    void i(int source);
}
