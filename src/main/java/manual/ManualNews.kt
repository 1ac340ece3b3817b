package manual

/** Another name of [app.news.ManualNewsItem]. */
typealias ManualNewsItem = app.news.ManualNewsItem

/** Another name of [manualnews.ManualNewsManager]. */
typealias ManualNewsManager = manualnews.ManualNewsManager
