package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.ContinuationInterceptor

// Context key based on the continuation interceptor key
@OptIn(ExperimentalStdlibApi::class)
class QueueDispatcher : AbstractCoroutineContextKey<ContinuationInterceptor, ContinuationInterceptor>(
    ContinuationInterceptor,
    { element -> element as? ContinuationInterceptor }
)
