package platform

/**
 * The platform SDK (the UC game SDK's quit and activity results) under the game screen's name; see
 * [app.gameservices.GameServicesDelegate], whose `instance` it is.
 */
typealias PlatformSdk = app.gameservices.GameServicesDelegate
