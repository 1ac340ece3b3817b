package app.deeplink;

import kotlin.jvm.functions.Function1;

/**
 * Interface for handling deep links.
 */
public interface UrlHandler {
    void open(
        String url, String sceneParam,
        Function1 onClose);
    /**
     * The factory checks this and returns only handlers that pass it.
     */
    boolean canHandle(String url);
}
