// Facade: OkHttp 4.x's Http2Connection.close(connectionCode, streamCode, cause), which is Kotlin-internal
// there, for LazyProvider (kind 16, the degraded ping): handed on to the real library through
// Http2Internals.
package http2

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection

/** The connection's internal close(connectionCode, streamCode, cause). */
fun Http2Connection.close(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?) =
    Http2Internals.close(this, connectionCode, streamCode, cause)
