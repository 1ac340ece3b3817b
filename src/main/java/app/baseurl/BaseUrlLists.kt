package app.baseurl

/**
 * The config servers' base URLs that a load tries after the cached ones: [validUrls] while the
 * app's base URL is a valid one, else [defaultUrls]. The app graph sets both from the resources.
 */
object BaseUrlLists {
    @Volatile
    var validUrls: List<String> = emptyList()

    @Volatile
    var defaultUrls: List<String> = emptyList()
}
