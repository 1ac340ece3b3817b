// Facade: androidx.navigation.NavDeepLinkRequest under an R8-merged holder's obfuscated name: the
// last constructor argument picks the merged class, and kind 8, the only one callers build, is
// NavDeepLinkRequest(uri, action, mimeType), read back from fields b, c and d. The real class's
// constructor is package-private in Navigation 2.3.5, so this is not a subclass: it builds the real
// request with NavDeepLinkRequest.Builder, which request() hands to facades that pass it on to
// Navigation, and toString is the real request's (callers put it in error messages).
package A1;

import android.net.Uri;

import androidx.navigation.NavDeepLinkRequest;

public class w_2 {
    public final Object b;
    public final Object c;
    public final Object d;
    private final NavDeepLinkRequest request;

    public w_2(Object uri, Object action, Object mimeType, int kind) {
        this.b = uri;
        this.c = action;
        this.d = mimeType;
        NavDeepLinkRequest.Builder builder = NavDeepLinkRequest.Builder.fromUri((Uri) uri);
        if (action != null) {
            builder.setAction((String) action);
        }
        if (mimeType != null) {
            builder.setMimeType((String) mimeType);
        }
        this.request = builder.build();
    }

    /** The real request, for handing on to Navigation. */
    public final NavDeepLinkRequest request() {
        return request;
    }

    @Override
    public String toString() {
        return request.toString();
    }
}
