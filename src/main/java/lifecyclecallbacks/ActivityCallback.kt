package lifecyclecallbacks

import androidx.fragment.app.FragmentActivity
import components.ActivityComponents

/**
 * Makes one of [activity]'s components, chosen by [kind]: 1 its
 * startup component, components.ActivityComponents.Component.
 */
class ActivityCallback(val activity: FragmentActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> ActivityComponents.Component(activity)
        else -> throw IllegalArgumentException("Unknown activity component kind $kind")
    }
}
