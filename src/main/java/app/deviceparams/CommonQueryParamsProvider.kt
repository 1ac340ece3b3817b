package app.deviceparams

import signing.SignatureRequest

/**
 * The parameters every request to the game's servers carries: the app's and the device's values,
 * with the signature (`s`) and its time (`t`) for a signed request. [ParamsBuilder] builds them.
 */
interface CommonQueryParamsProvider {
    /** The common parameters, signed for [request] when one is given; waits for the uid. */
    suspend fun buildParamsAsync(request: SignatureRequest?): Map<String, Any?>

    /** The common parameters of the remote-config request, signed as [params]. */
    suspend fun build(params: CommonParams): Map<String, Any?> = buildParamsAsync(params)

    /** The signature parameters alone (`s` and `t`) of [request] at [timestamp]. */
    suspend fun generateSignatureParams(
        request: SignatureRequest,
        timestamp: Long = System.currentTimeMillis(),
    ): Map<String, Any?>
}
