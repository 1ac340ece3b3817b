// Facade: androidx.webkit's WebViewStartUpConfig as the compiled code builds it (its Builder inlined)
// from a background executor, under its obfuscated name. It is the agents.UserAgentRequest that
// app/tasks/RunnableTask mode 2 starts the WebView up with (app/splash/StartupTask's user-agent prefetch).
package C3;

import androidx.webkit.WebViewStartUpConfig;

import java.util.concurrent.Executor;

public final class c_2 extends agents.UserAgentRequest {
    /** A start-up config whose background work runs on {@code executor}. */
    public c_2(Executor executor) {
        super(new WebViewStartUpConfig.Builder(executor).build());
    }
}
