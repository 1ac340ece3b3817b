package app.deeplink;

/** WebViewHandler's companion object as the compiled code makes it (with a marker); it holds nothing. */
public final class WebViewHandlerCompanion {
    public WebViewHandlerCompanion(Object marker) {
    }
}
