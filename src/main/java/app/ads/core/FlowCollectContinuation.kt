/*
 * Suspends until the given BillingConfig's read returns, then passes that value through unchanged.
 */
package app.ads.core

import app.remoteconfig.BillingConfig

suspend fun flowCollect(source: BillingConfig): Any? {
    return source.read()
}
