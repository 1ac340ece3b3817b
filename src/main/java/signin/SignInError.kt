package signin

import app.gameservices.FailureResult

/** How a sign-in was started, under the name the sign-in coroutines use. */
typealias SignInMode = app.gameservices.SignInMode

/**
 * A failed sign-in as the sign-in coroutines report it (AuthenticationProvider.reportError): the
 * game-services failure with its code, message and mode.
 */
class SignInError(code: Int, message: String?, signInMode: SignInMode) : FailureResult(code, message, signInMode)
