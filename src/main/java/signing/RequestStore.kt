package signing

/** The request signer under its signing name; see [app.requests.RequestStore]. */
typealias RequestStore = app.requests.RequestStore
