package extensions

import androidx.fragment.app.Fragment
import app.navigation.NavigationHost
import navigation.NavigationProvider

/** The navigation of the activity this screen shows in, as the Java side uses it. */
fun Fragment.findNavigation(): NavigationHost = NavigationProvider.get(requireActivity()).controllerHolder
