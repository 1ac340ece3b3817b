package component

/** Billing's graph under the workers' name; see [app.billing.di.AppComponent]. */
internal typealias AppComponent = app.billing.di.AppComponent
