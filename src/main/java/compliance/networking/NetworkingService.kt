package compliance.networking

import compliance.utils.RequestException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.InputStream

enum class HttpMethod { GET }

/** The compliance module's HTTP calls (the web bundle download), over OkHttp. */
class NetworkingService(private val client: OkHttpClient = OkHttpClient()) {

    /** The body of [url] as a stream; an error answer throws [RequestException]. */
    suspend fun requestStream(method: HttpMethod, url: String): InputStream = withContext(Dispatchers.IO) {
        val response = client.newCall(Request.Builder().url(url).method(method.name, null).build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw RequestException(response.code, "${method.name} $url: ${response.code}")
        }
        response.body!!.byteStream()
    }
}
