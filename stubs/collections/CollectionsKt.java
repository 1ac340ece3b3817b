// Facade: kotlin.collections.CollectionsKt under the name the compiled code gives it (as sa.t_2 is);
// each member hands on to the real one.
package collections;

import java.util.List;

public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }
}
