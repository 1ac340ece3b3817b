package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.ContinuationInterceptor

// Context key based on the continuation interceptor key
@OptIn(ExperimentalStdlibApi::class)
class InterceptorKey : AbstractCoroutineContextKey<ContinuationInterceptor, ContinuationInterceptor>(
    ContinuationInterceptor,
    { element -> element as? ContinuationInterceptor }
)
