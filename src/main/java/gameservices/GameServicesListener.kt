package gameservices

/** A listener of the game services, held by a [hub.ListenerHub]. */
interface GameServicesListener
