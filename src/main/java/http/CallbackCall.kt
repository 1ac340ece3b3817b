package http

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Facade: Retrofit's DefaultCallAdapterFactory.ExecutorCallbackCall (package-private there) under the
 * name the app's code gives it: a call that hands everything on to the real call [delegate]; its
 * callbacks run where the app's runnables (app.tasks.RunnableTask modes 4 and 5) run them.
 */
class CallbackCall(@JvmField val delegate: Call<Any?>) : Call<Any?> {
    override fun execute(): Response<Any?> = delegate.execute()
    override fun enqueue(callback: Callback<Any?>) = delegate.enqueue(callback)
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun clone(): Call<Any?> = CallbackCall(delegate.clone())
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
