package app.gameservices

/** How the player got signed in: by the store on its own, or through its sign-in screen. */
enum class LoginType {
    AUTOMATIC,
    MANUALLY
}

/**
 * A sign-in's outcome: the signed-in account's [id] and [nickName], and how it was signed in (the
 * UC SDK signs in only through its login screen).
 */
class LoginInfo(val id: String, val nickName: String, val type: LoginType = LoginType.MANUALLY) : SuccessResult()
