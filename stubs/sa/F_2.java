// Facade: kotlin.collections.MapsKt under its obfuscated name: S = mapOf(pair).
package sa;

import java.util.Map;

import kotlin.collections.MapsKt;

import ra.h_2;

public final class F_2 {
    private F_2() {
    }

    public static Map S(h_2 pair) {
        return MapsKt.mapOf(pair.pair());
    }
}
