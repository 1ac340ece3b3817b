package app.deviceparams

import signing.SignatureRequest

/** The remote-config request's common parameters, which are signed. */
object CommonParams : SignatureRequest
