package app.gameservices

/** A game-services call that failed with the store's or the app's [code] (a sign-in: 1003, 1101, 1102). */
class GameServicesException(val code: Int, message: String?) : Exception(message)
