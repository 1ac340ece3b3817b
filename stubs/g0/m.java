// Facade: kotlin.collections.CollectionsKt under another obfuscated name: B = listOf(element).
package g0;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class m {
    private m() {
    }

    public static List B(Object element) {
        return CollectionsKt.listOf(element);
    }
}
