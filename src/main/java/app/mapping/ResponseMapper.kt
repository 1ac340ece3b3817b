package app.mapping

/** The store's response-code mapping, by kind; kept by the store core. */
class ResponseMapper(kind: Int)
