/*
 * Performs one REST call by merging the base parameters with signed parameters when a token is
 * present, then sending them through the client's GET or POST for the chosen method. A failed
 * response throws ApiException with its code and message. A body is returned as its UTF-8 text,
 * and a missing body yields EmptyResponse.
 */
package app.deviceparams

import signing.TokenRequest
import util.EmptyResponse
import java.util.LinkedHashMap

internal class ApiRequestCoroutine(
    val baseParams: Map<String, Any?>,
    val token: String?,
    val method: RequestMethod,
    val client: RestClient,
    val endpoint: String,
    val query: String?,
    val extras: Map<String, Any?>
) {
    suspend fun run(): Any? {
        // LinkedHashMap keeps insertion order, so the signature entries come after the base
        // entries and replace any base entry that has the same key.
        val params = LinkedHashMap<String, Any?>().apply {
            putAll(baseParams)
            // A token adds the signature and its timestamp to the request parameters
            if (token != null) {
                val signature = client.paramsProvider.get()
                    .signedParams(TokenRequest(token))
                putAll(signature)
            }
        }

        val response = when (method) {
            RequestMethod.GET -> client.get(endpoint, query, params, extras)
            RequestMethod.POST -> client.post(endpoint, query, params, extras)
        }

        if (!response.isSuccessful) {
            throw ApiException(response.code(), response.message())
        }
        val source = response.body()?.source()
        if (source != null) {
            return source.readUtf8()
        }
        return EmptyResponse()
    }
}
