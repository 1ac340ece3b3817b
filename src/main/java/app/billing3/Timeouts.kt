package app.billing3

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

// Both are durations in whole seconds: 5 and 60.
/** The first wait between product-load tries (PurchaseLoadJob), doubled on each retry. */
val SHORT_TIMEOUT: Duration = 5.seconds

/** The longest wait between product-load tries. */
val LONG_TIMEOUT: Duration = 60.seconds
