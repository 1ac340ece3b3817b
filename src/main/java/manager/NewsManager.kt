package manager

import content.NewsContext
import java.util.Date

/** A promo manager whose news the overlay opens ([newsContext]). */
interface NewsProvider {
    val newsContext: NewsContext
}

/**
 * The overlay's side of a promo manager ([manager]): how it opens ([mode]: 0 automatic news, 1 the
 * automatic news state, otherwise the player's news), whether touching outside the pages closes it
 * ([touchDismissEnabled]) and which news lists were shown when.
 */
class NewsManager(
    @JvmField val manager: NewsProvider,
    @JvmField val mode: Int,
    @JvmField val touchDismissEnabled: Boolean = false,
) {
    private val states = HashMap<NewsContext, NewsState>()

    /** Records [context] as shown now; true when it was not shown before. */
    fun registerShown(context: NewsContext): Boolean = synchronized(states) {
        if (context in states) return false
        states[context] = NewsState(Timing(Date()))
        true
    }

    /** When [context] was shown (now, if it was not recorded yet). */
    fun stateFor(context: NewsContext): NewsState = synchronized(states) {
        states.getOrPut(context) { NewsState(Timing(Date())) }
    }

    /** Forgets [context], which closed. */
    fun removeItem(context: NewsContext) {
        synchronized(states) { states.remove(context) }
    }

    /** What is known of a shown news list. */
    class NewsState(@JvmField val timing: Timing)

    /** When a news list was shown ([date]). */
    class Timing(@JvmField val date: Date)
}
