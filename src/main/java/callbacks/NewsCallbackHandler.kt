package callbacks

import app.promo2.NewsRepository

/** Takes the news overlay's callbacks for [repository]: a closed overlay clears its state. */
class NewsCallbackHandler(private val repository: NewsRepository) {
    /** The overlay closed. */
    fun onClosed() {
        repository.newsShown = false
        repository.newsOverlay = null
    }
}
