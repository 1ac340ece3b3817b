package app.deviceparams

import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The builder of the common and signed parameters that [RestClient] was given. */
@Suppress("UNCHECKED_CAST")
internal val RestClient.paramsProvider: dagger.Lazy<ParamsProvider>
    get() = commonQueryParams as dagger.Lazy<ParamsProvider>

/** Sends a GET of [path] with [queryParams] and [headers] (null values left out) on the client's dispatcher. */
internal suspend fun RestClient.get(
    path: String,
    jsonBody: String?,
    queryParams: Map<String, Any?>,
    headers: Map<String, Any?>,
): Response<ResponseBody> = send(RestClient::`_access$get`, path, jsonBody, queryParams, headers)

/** Sends a POST of [path], with [jsonBody] as its JSON body when there is one, on the client's dispatcher. */
internal suspend fun RestClient.post(
    path: String,
    jsonBody: String?,
    queryParams: Map<String, Any?>,
    headers: Map<String, Any?>,
): Response<ResponseBody> = send(RestClient::`_access$post`, path, jsonBody, queryParams, headers)

/** Runs the client's compiled [call] for [path] on its dispatcher and waits for its response. */
private suspend fun RestClient.send(
    call: (RestClient, String, String?, Map<*, *>, Map<*, *>, Continuation<*>) -> Any?,
    path: String,
    jsonBody: String?,
    queryParams: Map<String, Any?>,
    headers: Map<String, Any?>,
): Response<ResponseBody> = withContext(dispatcher) {
    suspendCoroutineUninterceptedOrReturn { continuation ->
        call(this@send, path, jsonBody, queryParams.texts(), headers.texts(), continuation.intercepted())
    }
}

/** The values as text, as a query or headers carry them; null values are left out. */
private fun Map<String, Any?>.texts(): Map<String, String> =
    entries.filter { it.value != null }.associate { it.key to it.value.toString() }
