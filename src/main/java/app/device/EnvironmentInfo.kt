package app.device

/**
 * The process's device and session values as the graph hands them out
 * ([app.di.AppComponent.getRepository]); [AppSessionInfo] is the implementation.
 */
interface EnvironmentInfo
