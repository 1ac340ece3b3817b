package Ha;

import kotlin.jvm.functions.Function0;

/** Facade: kotlin.jvm.functions.Function0 under its obfuscated name, fixed to Object. */
public interface a_2 extends Function0<Object> {
}
