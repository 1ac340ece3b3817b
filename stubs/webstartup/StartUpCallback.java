// Facade: androidx.webkit's WebViewCompat.WebViewStartUpCallback under the name the compiled code gives it.
package webstartup;

import androidx.webkit.WebViewCompat;

public interface StartUpCallback extends WebViewCompat.WebViewStartUpCallback {
}
