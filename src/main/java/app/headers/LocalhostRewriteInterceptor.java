/*
 * OkHttp interceptor that redirects requests aimed at the host localhost to the base URL chosen by
 * BaseUrlSelector, and passes every other request on unchanged.
 */
package app.headers;

import kotlin.jvm.internal.Intrinsics;

import app.network.BaseUrlSelector;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class LocalhostRewriteInterceptor implements Interceptor {

    public final BaseUrlSelector baseUrlSelector;

    public LocalhostRewriteInterceptor(BaseUrlSelector baseUrlSelector) {
        this.baseUrlSelector = baseUrlSelector;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        if (!Intrinsics.areEqual(request.url().host(), "localhost")) {
            return chain.proceed(request);
        }
        // Requests to localhost get the scheme, host and port of the selected base URL.
        HttpUrl baseUrl = HttpUrl.get(this.baseUrlSelector.getBaseUrl());
        // The path and query of the original URL are kept.
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        urlBuilder.scheme(baseUrl.scheme());
        urlBuilder.host(baseUrl.host());
        // port() gives the scheme's default when the base URL names none, so a localhost request
        // on port 8080 sent to an https base with no port goes out on 443.
        urlBuilder.port(baseUrl.port());
        HttpUrl url = urlBuilder.build();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.url(url);
        return chain.proceed(requestBuilder.build());
    }
}
