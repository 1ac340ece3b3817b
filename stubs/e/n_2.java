// Facade: androidx.activity.ComponentActivity under its obfuscated name, as a type: an activity that
// is a LifecycleOwner (app.navigation.LifecycleHookObserver reads getLifecycle on it).
// androidx.fragment.app.O_2 implements it, so the app's activities are n_2s.
package e;

import androidx.lifecycle.LifecycleOwner;

public interface n_2 extends LifecycleOwner {
}
