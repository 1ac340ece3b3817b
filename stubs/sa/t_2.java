package sa;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Facade: kotlin.collections.CollectionsKt under its obfuscated name. */
public final class t_2 {
    private t_2() {}

    /** plus(element) */
    public static <T> List<T> A0(Collection<? extends T> collection, T element) {
        return CollectionsKt.plus(collection, element);
    }

    /** firstOrNull */
    public static <T> T s0(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
