package http

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixtenix.felis.core.config.dto.PostBodyData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The remote-config server's API: [requestConfig] posts the app's data to a base URL's config path
 * and reads the config that answers. [execute] sends any request to the game's servers through the
 * app's [client] and reads its JSON answer.
 */
class RemoteConfigService(private val client: HttpClient) {

    /** Asks the server at [baseUrl] for the config, with the query [params] and the body [body]. */
    suspend fun requestConfig(baseUrl: String, params: Map<String, String>, body: PostBodyData): HttpResult<JsonObject> {
        val url = baseUrl.toHttpUrl().newBuilder().addPathSegments(CONFIG_PATH)
        params.forEach { (key, value) -> url.addQueryParameter(key, value) }
        val request = Request.Builder()
            .url(url.build())
            .post(gson.toJson(body).toRequestBody("application/json".toMediaType()))
            .build()
        return execute(request, client, JsonObject::class.java) { it }
    }

    companion object {
        /** The config's path under a base URL. */
        const val CONFIG_PATH = "config"

        private val gson = Gson()

        /**
         * Sends [request] through [client] and reads the answer's JSON body as a [type], handed to
         * [map]; an empty or unsuccessful answer has no body. A request that gets no answer throws
         * [HttpException].
         */
        suspend fun <T, R> execute(request: Request, client: HttpClient, type: Class<T>, map: (T) -> R?): HttpResult<R> =
            withContext(Dispatchers.IO) {
                try {
                    client.newCall(request).execute().use { response ->
                        val text = response.body?.string().orEmpty()
                        val body = if (response.isSuccessful && text.isNotBlank()) gson.fromJson(text, type)?.let(map) else null
                        HttpResult(response, body)
                    }
                } catch (e: IOException) {
                    throw HttpException(e)
                }
            }
    }
}
