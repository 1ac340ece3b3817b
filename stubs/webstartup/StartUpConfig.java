// Facade: androidx.webkit's WebViewStartUpConfig under the name the compiled code gives it. The real class
// is final, so this holds one and hands on to it.
package webstartup;

import androidx.webkit.WebViewStartUpConfig;
import java.util.concurrent.Executor;

public final class StartUpConfig {
    private final WebViewStartUpConfig config;

    public StartUpConfig(WebViewStartUpConfig config) {
        this.config = config;
    }

    /** WebViewStartUpConfig.getBackgroundExecutor. */
    public Executor getExecutor() {
        return config.getBackgroundExecutor();
    }
}
