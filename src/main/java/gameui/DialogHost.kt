package gameui

/** Another name of [dialog.DialogHost], as the sign-in listener (app.pelnero.SignInEventHandler) reads it. */
typealias DialogHost = dialog.DialogHost
