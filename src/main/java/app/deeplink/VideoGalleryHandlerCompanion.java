package app.deeplink;

/** VideoGalleryHandler's companion object as the compiled code makes it (with a marker); it holds nothing. */
public final class VideoGalleryHandlerCompanion {
    public VideoGalleryHandlerCompanion(Object marker) {
    }
}
