package felis.authentication

/*
 * The sign-in and sign-out flows of FelisAuthenticationBinding, run in its scope. Each asks the
 * game services through the game activity; the outcome reaches the engine through the sign-in
 * listener the binding bound at its start (SignInEventHandler), not through these flows.
 */

/** Signs the player in, unless the game services are not available or a player is signed in. */
internal suspend fun signInFlow(binding: FelisAuthenticationBinding) {
    val services = binding.services
    if (!services.isAvailable() || services.isConnected()) return
    services.signIn(binding.hostActivity)
}

/** Signs the player out, where a player is signed in and the game services allow it. */
internal suspend fun signOutFlow(binding: FelisAuthenticationBinding) {
    val services = binding.services
    if (!services.isConnected() || !services.isSignOutSupported()) return
    services.signOut(binding.hostActivity)
}
