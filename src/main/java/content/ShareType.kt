package content

/** What is shared, with its MIME type. */
enum class ShareType(@JvmField val mimeType: String) {
    TEXT("text/plain"),
}
