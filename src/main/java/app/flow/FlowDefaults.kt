package app.flow

import app.execution.RetryPolicy

/** The flows' default retry policy, which app.support.ValueConverter kind 11 reads. */
object FlowDefaults {
    val retryPolicy = RetryPolicy(false, 0, false, null)
}
