/*
 * A class with no members except an empty companion object.
 */
package app.navigation.types

class NavDeepLinkExtras {
    companion object
}
