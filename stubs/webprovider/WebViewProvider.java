// Facade: androidx.webkit's internal WebViewProviderFactory under the name the compiled code gives it,
// with the members its merged adapter implements (webkit 1.15 calls them startUpWebView and
// getWebViewFeatures).
package webprovider;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import webstartup.StartUpCallback;
import webstartup.StartUpConfig;

public interface WebViewProvider {
    void initWebView(StartUpConfig config, StartUpCallback callback);

    String[] getSupportedFeatures();

    StaticsBoundaryInterface getStatics();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
