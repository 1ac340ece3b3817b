// Facade: androidx.fragment.app.FragmentActivity under its obfuscated name. Callers only pass it on
// (to code that takes a FragmentActivity) and call inherited members (getLifecycle), and they cast
// the running activity to it, so the app's activity must be an O_2: it extends AppCompatActivity (a
// FragmentActivity) so that the AppCompatActivity at the top of the app's activities can extend it.
// Like the real FragmentActivity it is a LifecycleOwner, here under its obfuscated name D_2, and a
// ComponentActivity (e.n_2).
package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.D_2;

public abstract class O_2 extends AppCompatActivity implements D_2, e.n_2 {
}
