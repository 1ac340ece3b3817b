package app.execution

/** How work runs (app.support.ValueConverter kind 8 sets it): whether errors are caught and overlaps prevented. */
class ExecutionConfig(val catchErrors: Boolean, val preventOverlap: Boolean)

/** A retry policy as app.support.ValueConverter kind 8 and app.flow.FlowDefaults give it. */
class RetryPolicy(val enabled: Boolean, val maxAttempts: Int, val exponential: Boolean, val onRetry: Any?)

/** The scope app.support.ValueConverter kind 8 configures: its [config] and [retryPolicy]. */
class ExecutionScope {
    var config: ExecutionConfig? = null
    var retryPolicy: RetryPolicy? = null
}
