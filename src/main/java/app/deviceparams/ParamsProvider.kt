package app.deviceparams

import signing.SignatureRequest

/** The common parameters' builder as the REST client names it; see [ParamsBuilder]. */
interface ParamsProvider : CommonQueryParamsProvider {
    /** The signature parameters (`s` and `t`) of [request] at [timestamp]. */
    suspend fun signedParams(
        request: SignatureRequest,
        timestamp: Long = System.currentTimeMillis(),
    ): Map<String, Any?>

    override suspend fun generateSignatureParams(request: SignatureRequest, timestamp: Long) =
        signedParams(request, timestamp)
}
