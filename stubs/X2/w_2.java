// Facade: androidx.navigation.NavBackStackEntry under its obfuscated name: i = its SavedStateHandle
// (made on first use, as the real entry's lazy property), as androidx.lifecycle.f0_2.
package X2;

import androidx.lifecycle.f0_2;
import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class w_2 {
    public final Lazy<f0_2> i;

    public w_2(NavBackStackEntry entry) {
        this.i = LazyKt.lazy(() -> new f0_2(entry.getSavedStateHandle()));
    }
}
