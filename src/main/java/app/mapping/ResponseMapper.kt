package app.mapping

/** The store's response-code mapping, by the compiled code's kind; kept by the store core. */
class ResponseMapper(kind: Int)
