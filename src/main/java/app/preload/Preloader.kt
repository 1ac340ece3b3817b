package app.preload

/** The name app.preload.Preloader for the splash screen's preload listener [e3.d_2]. */
typealias Preloader = e3.d_2
