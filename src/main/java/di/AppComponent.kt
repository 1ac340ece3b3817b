package di

/** Billing's graph under the worker body's names; see [app.billing.di.AppComponent]. */
internal typealias AppComponent = app.billing.di.AppComponent
internal typealias AppComponentImpl = app.billing.di.AppComponentImpl
