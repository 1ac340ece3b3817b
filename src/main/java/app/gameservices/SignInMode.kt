package app.gameservices

/**
 * How a sign-in was started: by the app on its own (at start, silently) or by the player. Also
 * named signin.SignInMode.
 */
enum class SignInMode {
    /** Started by the app without the player asking. */
    AUTOMATIC,

    /** Started by the player (a sign-in button, the engine's signIn). */
    MANUAL
}

/** The Kotlin name of a successful sign-in's outcome, as [ResultListener] receives it. */
typealias SignInResult = SuccessResult

/** The Kotlin name of a failed sign-in's outcome ([FailureResult.mode] says how it was started). */
typealias SignInError = FailureResult
