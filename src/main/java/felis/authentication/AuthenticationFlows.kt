package felis.authentication

/*
 * The engine's sign-in and sign-out, run in FelisAuthenticationBinding's scope: each hands over to
 * the game services (on the UC SDK, the manual sign-in and the logout coroutines). The outcome
 * reaches the engine through the sign-in listener the binding bound at its start
 * (SignInEventHandler), not through these flows.
 */

/** Starts the player's sign-in. */
internal suspend fun signInFlow(binding: FelisAuthenticationBinding) {
    binding.gameServices.signIn(binding.activity)
}

/** Starts the player's sign-out. */
internal suspend fun signOutFlow(binding: FelisAuthenticationBinding) {
    binding.gameServices.signOut(binding.activity)
}
