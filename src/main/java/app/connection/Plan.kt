package app.connection

/**
 * A plan to connect to the server (OkHttp 5's RoutePlanner.Plan, which OkHttp 4.12 does not have):
 * the plan and next plan of a [ConnectResult].
 */
interface Plan
