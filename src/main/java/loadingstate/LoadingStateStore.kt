package loadingstate

/**
 * The loading screen's state store, handed to loadingscreen.LoadingScreenBinding2 by the activity
 * graph; the loading screen keeps it and reads nothing from it.
 */
class LoadingStateStore
