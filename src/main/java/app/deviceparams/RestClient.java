/*
 * Sends requests through a RestApi that is resolved lazily on first use. The request method and
 * whether a JSON body is present decide which endpoint runs. The static helpers take the client
 * explicitly and return whatever the suspend Retrofit call returns.
 */
package app.deviceparams;

import kotlin.coroutines.Continuation;
import dagger.Lazy;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RestClient {
    public final Lazy commonQueryParams;
    public final CoroutineDispatcher dispatcher;
    public final Lazy restApi;

    public RestClient(Lazy restApiProvider, Lazy commonQueryParamsProvider, CoroutineDispatcher coroutineDispatcher) {
        Intrinsics.checkNotNullParameter(restApiProvider, "restApi");
        Intrinsics.checkNotNullParameter(commonQueryParamsProvider, "commonQueryParamsProvider");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "dispatcher");
        this.restApi = restApiProvider;
        this.commonQueryParams = commonQueryParamsProvider;
        this.dispatcher = coroutineDispatcher;
    }

    /**
     * A GET carries no body, so any non-null jsonBody is rejected before the RestApi is resolved
     * or a request starts.
     */
    public static final Object _access$get(RestClient restClient, String path, String jsonBody, Map queryParams, Map headers, Continuation continuation) {
        if (jsonBody != null) {
            throw new IllegalStateException("Non-body HTTP method cannot contain jsonBody.");
        }
        // Argument order differs: this helper takes query params before headers, while RestApi
        // takes headers first.
        return ((RestApi) restClient.restApi.get()).getResponse(path, headers, queryParams, continuation);
    }

    public static final Object _access$post(RestClient restClient, String path, String jsonBody, Map queryParams, Map headers, Continuation continuation) {
        Lazy restApi = restClient.restApi;
        Object response;
        if (jsonBody != null) {
            MediaType mediaType = MediaType.get("application/json");
            // The media type names no charset, so OkHttp encodes the string as UTF-8.
            RequestBody body = RequestBody.create(jsonBody, mediaType);
            response = ((RestApi) restApi.get()).postJsonResponse(path, headers, queryParams, body, continuation);
        } else {
            // A null jsonBody selects the POST variant that declares no @Body parameter.
            response = ((RestApi) restApi.get()).postResponse(path, headers, queryParams, continuation);
        }
        return response;
    }
}
