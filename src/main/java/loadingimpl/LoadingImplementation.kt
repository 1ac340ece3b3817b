package loadingimpl

/**
 * The views side of the loading screen, which loadingscreen.LoadingScreenBindingImpl drives: put in
 * the activity by its attach, then updated and hidden. [LoadingImplementationImpl] is the
 * implementation.
 */
interface LoadingImplementation
