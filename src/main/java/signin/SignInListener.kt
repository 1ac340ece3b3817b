package signin

/** A listener of sign-in, held by a [hub.ListenerHub]. */
interface SignInListener
