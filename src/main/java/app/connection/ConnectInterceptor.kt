package app.connection

import Cb.U_2
import lb.B_2
import lb.K_2
import lb.Y_2
import app.connection.a_2
import app.connection.l_2
import app.connection.m
import app.connection.t_2
import app.connection.v_2
import rb.f_2
import rb.h_2
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Opens a connection to the target server and proceeds to the next interceptor.
 */
public object ConnectInterceptor : B_2 {

  override fun a(chain: h_2): Y_2 {
    val call: t_2 = chain.a
    // The call must be marked by p and have no exchange flags set yet.
    synchronized(call) {
      check(call.p) { "released" }
      check(!(call.m || call.l || call.o || call.n)) { "Check failed." }
    }

    val finder: m = call.h!!
    val connection: v_2 = finder.l()
    val client: K_2 = call.a
    val sessionConnection = connection.j
    val codec: f_2 = if (sessionConnection != null) tb.v_2(client, connection, chain, sessionConnection)
    else {
      val socket = connection.e
      val readTimeout = chain.g
      // The read timeout goes to both the socket and the source stream.
      socket.soTimeout = readTimeout
      val streams: a_2 = connection.h
      val sourceTimeout: U_2 = streams.b.a.timeout()
      val timeUnit = TimeUnit.MILLISECONDS
      sourceTimeout.g(readTimeout.toLong(), timeUnit)
      // chain.h sets the timeout on the other stream.
      streams.c.a.timeout().g(chain.h.toLong(), timeUnit)
      sb.i_2(client, connection, streams)
    }
    val exchange = l_2(call, call.d, finder, codec)
    call.k = exchange
    call.r = exchange
    // The flags are set under the same lock as the earlier check, so a second connect on this call
    // fails it.
    synchronized(call) {
      call.l = true
      call.m = true
    }
    // Cancellation is checked only after the exchange is attached to the call.
    if (call.q) throw IOException("Canceled")
    return chain.copy(exchange = exchange).a(chain.e)
  }
}
