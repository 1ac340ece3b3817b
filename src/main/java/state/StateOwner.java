package state;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

/**
 * An owner of a saved-state registry (the two members of androidx.savedstate's
 * SavedStateRegistryOwner) whose lifecycle is a Lifecycle. LazyProvider kind 8 registers a {@link StateRecreator} on it once. Not a
 * sub-interface of SavedStateRegistryOwner: Kotlin code calls {@code getLifecycle()} by name, which
 * it cannot do on the library's Kotlin property; {@link StateRecreator} hands the library a view.
 */
public interface StateOwner {
    Lifecycle getLifecycle();

    SavedStateRegistry getSavedStateRegistry();
}
