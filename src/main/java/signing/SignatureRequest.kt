package signing

/** The signed request under its signing name; see [app.requests.SignatureRequest]. */
typealias SignatureRequest = app.requests.SignatureRequest
