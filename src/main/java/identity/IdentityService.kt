package identity

import plugins.LoadablePlugin

/** The player's identity service (sign-in), loaded with the game activity. */
interface IdentityService : LoadablePlugin
