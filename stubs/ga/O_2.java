package ga;

import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Facade: Moshi's Types under its obfuscated name. */
public final class O_2 {
    private O_2() {}

    /** newParameterizedType */
    public static ParameterizedType f(Type rawType, Type... typeArguments) {
        return Types.newParameterizedType(rawType, typeArguments);
    }
}
