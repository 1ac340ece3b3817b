// Facade: OkHttp's internal HTTP/2 connection calls that Kotlin code outside OkHttp cannot name.
// Http2Connection.close(connectionCode, streamCode, cause) is Kotlin-internal in okhttp 4.x; its
// JVM method close$okhttp is public, so Java hands the call on to the real library here.
package http2;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2Internals {
    private Http2Internals() {
    }

    /** Shuts the connection down with connectionCode, fails its streams with streamCode, closes the socket. */
    public static void close(Http2Connection connection, ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        connection.close$okhttp(connectionCode, streamCode, cause);
    }
}
