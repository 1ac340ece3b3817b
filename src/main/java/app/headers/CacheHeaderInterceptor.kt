/*
 * Adds common query parameters to requests bound for host localhost and passes every other request
 * through unchanged.
 */
package app.headers

import app.deviceparams.CommonQueryParamsProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CacheHeaderInterceptor(private val paramsProvider: CommonQueryParamsProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        if (request.url.host != "localhost") {
            return chain.proceed(request)
        }
        // Requests to localhost get the common parameters appended as query parameters
        val urlBuilder = request.url.newBuilder()
        // runBlocking holds the OkHttp calling thread until the suspend call returns. Each value
        // is added with toString(), and addQueryParameter appends, so a key already present in the
        // URL ends up repeated.
        val params = runBlocking { paramsProvider.buildParamsAsync(null) }
        for (param in params) {
            urlBuilder.addQueryParameter(param.key, param.value.toString())
        }
        return chain.proceed(
            request.newBuilder()
                .url(urlBuilder.build())
                .build()
        )
    }
}
