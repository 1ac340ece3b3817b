// Facade: androidx.navigation.NavDeepLinkRequest.Builder under its obfuscated name, as Navigation
// 2.8 compiles it (a Kotlin class with a companion). Callers only read the companion (field a) and
// build an empty Builder that they discard (the synthetic constructor that takes a
// DefaultConstructorMarker); the request itself is built as A1.w_2. The real Builder's constructor
// is private and callers use no member of its companion, so there is nothing to hand on to.
package X2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class M_2 {
    /** Builder.Companion. */
    public static final a_2 a = new a_2();

    public M_2(DefaultConstructorMarker marker) {
    }

    /** Builder.Companion: callers use no member of it. */
    public static final class a_2 {
        private a_2() {
        }
    }
}
