package app.crash

import app.di.AppComponent

/** What the crash reporter reads of the app graph: the graph itself, for the uid and the remote config. */
class CrashReporterComponent(val appComponent: AppComponent)
