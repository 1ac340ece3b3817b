// Facade: OkHttp 4.x's HTTP/2 connection under the names LazyProvider (kind 16, the degraded ping)
// gives it: Http2Session = okhttp3.internal.http2.Http2Connection, Http2ErrorCode =
// okhttp3.internal.http2.ErrorCode, with the writer's ping and the connection's close in the
// argument order that code uses, handed on to the real library.
package http2

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Writer

typealias Http2Session = Http2Connection

typealias Http2ErrorCode = ErrorCode

/** Http2Writer.ping(ack, payload1, payload2) with the ack flag last. */
fun Http2Writer.ping(payload1: Int, payload2: Int, ack: Boolean) = ping(ack, payload1, payload2)

/** The connection's internal close(connectionCode, streamCode, cause). */
fun Http2Connection.close(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?) =
    Http2Internals.close(this, connectionCode, streamCode, cause)
