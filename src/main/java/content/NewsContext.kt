package content

/**
 * One news list as the overlay opens it: where its pages come from ([source], an
 * app.promo2.NewsListSource) and how they show ([config], an app.promo2.NewsConfig).
 */
interface NewsContext {
    val source: Any?
    val config: Any?
}
