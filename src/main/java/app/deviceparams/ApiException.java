package app.deviceparams;

import kotlin.jvm.internal.Intrinsics;

/** An error answer of the game's servers. Other names (typealiases): app.api.ApiException. */
public final class ApiException extends Exception {
    /**
     * The numeric code is kept apart from the message so it can be tested without parsing text.
     */
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
    }

    /** The error answer {@code response} (its HTTP status and message). */
    public ApiException(http.HttpResult<?> response) {
        this(response.getRaw().code(), response.getRaw().message());
    }
}
