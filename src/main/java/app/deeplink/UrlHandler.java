package app.deeplink;

/**
 * Interface for handling deep links.
 */
public interface UrlHandler {
    void open(
        String url, String sceneParam,
        Ha.c_2 onClose);
    /**
     * The factory checks this and returns only handlers that pass it.
     */
    boolean canHandle(String url);
}
