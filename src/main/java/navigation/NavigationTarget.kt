package navigation

/**
 * A fixed place in MainActivity's navigation graph (res/xml/felis_nav_graph.xml), reached with
 * app.navigation.NavigationHost.navigate.
 */
enum class NavigationTarget(
    /** The graph destination's id. */
    @JvmField val destinationId: Int,
) {
    /** The home destination: no native screen, the game shows through (navigation_home). */
    HOME(2131362070),
}
