/*
 * Fills in the default timestamp for generateSignatureParams and forwards to
 * ParamsBuilder.buildSignedParams.
 */
package app.deviceparams;

import kotlin.coroutines.Continuation;
import app.requests.SignatureRequest;

public abstract class SignatureParamsDefaults {
    public static Object generateSignatureParams(CommonQueryParamsProvider commonQueryParamsProvider, SignatureRequest request, long timestamp, Continuation continuation, int defaultsMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: generateSignatureParams");
        }
        // Bit 2 of the mask means the timestamp was omitted. A mask of 2 replaces it with
        // System.currentTimeMillis(), while a mask of 0 keeps the value passed.
        if ((defaultsMask & 2) != 0) {
            timestamp = System.currentTimeMillis();
        }
        // The provider must actually be a ParamsBuilder, or this cast throws.
        return ((ParamsBuilder) commonQueryParamsProvider).buildSignedParams(request, timestamp, continuation);
    }
}
