package uid

/** Another name of [app.identity.UidRetriever]. */
typealias UidRetriever = app.identity.UidRetriever
