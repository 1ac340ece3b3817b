/*
 * Retrofit service whose suspend methods send GET or POST requests to a caller-supplied relative
 * path, with headers and query parameters given as maps on each call. The Response-returning
 * methods hand back the response for any status.
 */
package app.deviceparams;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RestApi {
    /**
     * encoded = true inserts the path unchanged, without percent-encoding, so callers must pass it
     * already encoded.
     */
    @GET("{path}")
    Object getResponse(@Path(encoded = true, value = "path") String path, @HeaderMap Map<String, String> headersMap, @QueryMap Map<String, String> queryParamsMap, Continuation<? super Response<ResponseBody>> continuation);

    @POST("{path}")
    Object postJsonResponse(@Path(encoded = true, value = "path") String path, @HeaderMap Map<String, String> headersMap, @QueryMap Map<String, String> queryParamsMap, @Body RequestBody body, Continuation<? super Response<ResponseBody>> continuation);

    @POST("{path}")
    Object postResponse(@Path(encoded = true, value = "path") String path, @HeaderMap Map<String, String> headersMap, @QueryMap Map<String, String> queryParamsMap, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Yields only the body; for a non-2xx status Retrofit throws HttpException instead.
     */
    @GET("{path}")
    Object getBody(@Path(encoded = true, value = "path") String path, Continuation<? super ResponseBody> continuation);
}
