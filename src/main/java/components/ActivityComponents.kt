package components

import androidx.fragment.app.FragmentActivity
import com.ixtenix.felis.R
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import loading.StartupChecks

/**
 * The startup components of the game activities, one for each activity (made on first use, dropped
 * when it is destroyed, see [ActivityComponentStore]). The activity's startup asks [get] for its
 * [Component] with the factory that makes it (lifecyclecallbacks.ActivityCallback of kind 1).
 */
object ActivityComponents {
    @JvmField
    val store = ActivityComponentStore()

    /** [activity]'s component, made by [factory] on first use. */
    @JvmStatic
    fun get(activity: FragmentActivity, factory: () -> Any): Component =
        store.getOrCreate(activity, factory) as Component

    /** One activity's startup component: the startup feature, made once. */
    class Component(val activity: FragmentActivity) {
        @JvmField
        val featureProvider: Provider<Feature> = DoubleCheck.provider(Provider { Feature(configOf(activity)) })
    }

    /** The startup feature: the [config] of the checks made before the game starts. */
    class Feature(@JvmField val config: StartupChecks.Config)

    /** The startup feature's config, from the app's resources. */
    @JvmStatic
    fun configOf(activity: FragmentActivity): StartupChecks.Config {
        val resources = activity.resources
        return StartupChecks.Config(
            requiresNetwork = resources.getBoolean(R.bool.startup_requires_network),
            minFreeStorageBytes = resources.getInteger(R.integer.startup_min_free_storage_mb) * 1024L * 1024L
        )
    }
}
