package app.di

/** The component set when the graph is made, as [AppComponent.instance] returns it. */
val instance: AppComponent
    get() = AppComponent.instance()
