package app.headers

import app.deviceparams.CommonQueryParamsProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CacheHeaderInterceptor(private val cache: CommonQueryParamsProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Only requests addressed to localhost are rewritten; every other host goes through
        // unchanged.
        if (request.url.host != "localhost") {
            return chain.proceed(request)
        }
        // Requests to localhost get the common parameters appended as query parameters
        val newUrl = request.url.newBuilder()
        // runBlocking holds the calling OkHttp thread until the parameters are built, because
        // intercept must return synchronously.
        val paramHeaders = runBlocking { cache.buildParamsAsync(null) }
        for (paramHeader in paramHeaders) {
            // Each value is sent as its toString() text.
            newUrl.addQueryParameter(paramHeader.key, paramHeader.value.toString())
        }
        return chain.proceed(
            request.newBuilder()
                .url(newUrl.build())
                .build()
        )
    }
}
