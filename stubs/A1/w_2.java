// Facade: androidx.navigation.NavDeepLinkRequest under an R8-merged holder's obfuscated name: the
// last constructor argument picks the merged class, and kind 8, the only one callers build, is
// NavDeepLinkRequest(uri, action, mimeType), read back from fields b, c and d.
package A1;

import android.net.Uri;

import androidx.navigation.NavDeepLinkRequest;

public class w_2 extends NavDeepLinkRequest {
    public final Object b;
    public final Object c;
    public final Object d;

    public w_2(Object uri, Object action, Object mimeType, int kind) {
        super((Uri) uri, (String) action, (String) mimeType);
        this.b = uri;
        this.c = action;
        this.d = mimeType;
    }
}
