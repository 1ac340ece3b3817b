package uid

/** app/session2's name for the app's UID retriever. */
typealias UidRetriever = app.identity.UidRetriever
