package nav

/** MainActivity's name for the activity's navigation, navigation.impl.NavigationImpl. */
typealias NavigationImpl = navigation.impl.NavigationImpl
