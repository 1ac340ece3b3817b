// Facade: kotlin.enums.EnumEntriesKt under its obfuscated name: a = enumEntries(E[]), the entries
// handed on as the facade za.a_2.
package za;

import kotlin.enums.EnumEntriesKt;

public final class b_2 {
    private b_2() {
    }

    /** enumEntries(values). */
    public static <E extends Enum<E>> a_2<E> a(E[] entries) {
        return new a_2<>(EnumEntriesKt.enumEntries(entries));
    }
}
