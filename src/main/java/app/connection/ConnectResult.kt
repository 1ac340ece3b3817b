/*
 * Carries a plan, an optional next plan and an optional throwable, both defaulting to null.
 */
package app.connection

import app.connection.Plan

public data class ConnectResult(
  val plan: Plan,
  val nextPlan: Plan? = null,
  val throwable: Throwable? = null,
)
