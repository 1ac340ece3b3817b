package auth

import app.authentication.AuthenticationProvider

/**
 * Another name of [AuthenticationProvider], for the Java code that names it here: the app-wide
 * sign-in (com.ixtenix.felis.authentication.uc.UcAuthentication, the game services that
 * app.gameservices.GameServicesDelegate hands to), as di.activity.AppProviders gives it.
 */
abstract class Authentication : AuthenticationProvider()
