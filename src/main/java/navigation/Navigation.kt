package navigation

/**
 * The game activity's in-app navigation as the activity sees it: the native screens shown over the
 * game in the navigation host (Back goes to them before the engine). Its implementation is
 * navigation.impl.NavigationImpl (also named nav.NavigationImpl), one per activity, from
 * [NavigationProvider].
 */
interface Navigation {

    /**
     * Handles a Back press: closes the screen on top and returns true, or returns false when only
     * the home destination (the game itself) shows, so the press reaches the engine.
     */
    fun handleBackPressed(): Boolean
}
