package Ha;

import kotlin.jvm.functions.Function1;

/** Facade: kotlin.jvm.functions.Function1 under its obfuscated name, fixed to Object. */
public interface c_2 extends Function1<Object, Object> {
}
