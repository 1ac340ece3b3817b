package manualnews

/** Another name of [app.news.ManualNewsItem]. */
typealias ManualNewsItem = app.news.ManualNewsItem
