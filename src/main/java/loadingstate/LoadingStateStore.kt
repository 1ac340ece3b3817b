package loadingstate

/**
 * The loading screen's state store, handed to loadingscreen.LoadingScreenBindingImpl by the activity
 * graph; the loading screen keeps it and reads nothing from it.
 */
class LoadingStateStore
