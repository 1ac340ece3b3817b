package app.api

/** The error answer of a server under its app.api name; see [app.deviceparams.ApiException]. */
typealias ApiException = app.deviceparams.ApiException
