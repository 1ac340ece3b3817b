// Facade: the part of androidx.webkit's internal WebViewProviderFactory that app.compat.ObjectWrapper's
// merged adapter implements, under the name the compiled code gives it. The real interface has seven
// more members (the WebView builder, service worker, tracing, proxy, drop-data and profile-store
// boundaries) that the adapter does not implement, so the adapter cannot be one.
package webprovider;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpConfig;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebViewProvider {
    void startUpWebView(WebViewStartUpConfig config, WebViewCompat.WebViewStartUpCallback callback);

    String[] getWebViewFeatures();

    StaticsBoundaryInterface getStatics();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
