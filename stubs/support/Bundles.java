// Facade: androidx.core.os.BundleKt under the name the compiled code gives it: bundleOf.
package support;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class Bundles {
    private Bundles() {
    }

    public static Bundle bundleOf(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }
}
