/*
 * Runs once, at the owner's next ON_CREATE: it stops observing, takes the class list saved under
 * the restart key, and builds each listed class through its no-argument constructor. Each new
 * instance then gets onRecreated with an adapter that shows the owner as a
 * SavedStateRegistryOwner.
 */
package state

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Recreates, when the owner is created again, the components that asked to be recreated
 * (SavedStateRegistry.AutoRecreated classes listed under savedstate's "Restarter" key), as
 * androidx.savedstate's Recreator does. Removes itself after the ON_CREATE it waits for.
 */
class StateRecreator(private val owner: StateOwner) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Any event other than ON_CREATE reaching this observer fails at once.
        if (event != Lifecycle.Event.ON_CREATE) {
            throw AssertionError("Next event must be ON_CREATE")
        }
        // The observer is removed before any class is built, so it runs only once, even if a later
        // step throws.
        source.lifecycle.removeObserver(this)
        // When nothing was saved under the key, as on a first start, there is nothing to recreate.
        val bundle = owner.savedStateRegistry.consumeRestoredStateForKey(COMPONENT_KEY) ?: return
        val classes = bundle.getStringArrayList(CLASSES_KEY)
            ?: throw IllegalStateException(
                "Bundle with restored state for the component \"$COMPONENT_KEY\" must contain " +
                    "list of strings by the key \"$CLASSES_KEY\""
            )
        for (className in classes) {
            reflectiveNew(className)
        }
    }

    private fun reflectiveNew(className: String) {
        val clazz = try {
            // With initialize false, the class's static initializers do not run at load time. A
            // class that is not an AutoRecreated makes asSubclass throw a ClassCastException,
            // which this method does not catch.
            Class.forName(className, false, StateRecreator::class.java.classLoader)
                .asSubclass(SavedStateRegistry.AutoRecreated::class.java)
        } catch (e: ClassNotFoundException) {
            throw RuntimeException("Class $className wasn't found", e)
        }
        val constructor = try {
            // Setting the constructor accessible lets a private no-argument constructor be used
            // too.
            clazz.getDeclaredConstructor().apply { isAccessible = true }
        } catch (e: NoSuchMethodException) {
            throw IllegalStateException("Class ${clazz.simpleName} must have default constructor in order to be automatically recreated", e)
        }
        val instance = try {
            constructor.newInstance()
        } catch (e: Exception) {
            throw RuntimeException("Failed to instantiate $className", e)
        }
        instance.onRecreated(registryOwner)
    }

    /** The owner as the library's SavedStateRegistryOwner, for the recreated components. */
    private val registryOwner = object : SavedStateRegistryOwner {
        // Each getter reads the owner afresh on every access.
        override val lifecycle: Lifecycle
            get() = owner.getLifecycle()

        override val savedStateRegistry: SavedStateRegistry
            get() = owner.getSavedStateRegistry()
    }

    private companion object {
        const val CLASSES_KEY = "classes_to_restore"
        const val COMPONENT_KEY = "androidx.savedstate.Restarter"
    }
}
