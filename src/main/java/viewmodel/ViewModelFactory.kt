package viewmodel

import analytics.Analytics
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import viewmodelsupport.ActivityHelper

/**
 * Makes the game activity's view models with what they need from the app graph: the activity,
 * the app's shared scope, the main and background dispatchers, analytics and an [ActivityHelper].
 * A view model takes any of these in its constructor (of two dispatcher parameters, the first gets
 * the main one); the constructor with the most parameters that can all be given is used.
 */
class ViewModelFactory(
    val activity: FragmentActivity,
    val scope: CoroutineScope,
    val mainDispatcher: CoroutineDispatcher,
    val backgroundDispatcher: CoroutineDispatcher,
    val analytics: Analytics,
    val activityHelper: ActivityHelper
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructors = modelClass.constructors.sortedByDescending { it.parameterTypes.size }
        for (constructor in constructors) {
            var dispatchers = 0
            val arguments = constructor.parameterTypes.map {
                if (it == CoroutineDispatcher::class.java) {
                    if (dispatchers++ == 0) mainDispatcher else backgroundDispatcher
                } else {
                    argumentFor(it)
                }
            }
            if (arguments.all { it != null }) {
                return modelClass.cast(constructor.newInstance(*arguments.toTypedArray()))!!
            }
        }
        throw IllegalArgumentException("No constructor of ${modelClass.name} takes what the activity graph has")
    }

    /** The argument for a parameter of [type], other than a dispatcher; null when there is none. */
    private fun argumentFor(type: Class<*>): Any? = when {
        type.isInstance(activity) -> activity
        type.isInstance(scope) -> scope
        type.isInstance(analytics) -> analytics
        type.isInstance(activityHelper) -> activityHelper
        else -> null
    }
}
