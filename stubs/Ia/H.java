package Ia;

import java.util.Map;

import kotlin.jvm.internal.TypeIntrinsics;

/** Facade: kotlin.jvm.internal.TypeIntrinsics under its obfuscated name. */
public final class H {
    private H() {}

    /** asMutableMap */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Map c(Object value) {
        return TypeIntrinsics.asMutableMap(value);
    }
}
