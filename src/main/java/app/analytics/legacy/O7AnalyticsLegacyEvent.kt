/*
 * Holds one legacy analytics row: its sequence number and its stored data string.
 */
package app.analytics.legacy

internal data class O7AnalyticsLegacyEvent(val sequenceNumber: Long, val data: String)
