package app.connection

import app.connection.C_2

/**
 * nextPlan and throwable default to null, so a bare plan is a valid result.
 */
public data class ConnectResult(
  val plan: C_2,
  val nextPlan: C_2? = null,
  val throwable: Throwable? = null,
)
