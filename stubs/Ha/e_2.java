package Ha;

import kotlin.jvm.functions.Function2;

/**
 * Facade: kotlin.jvm.functions.Function2 under its obfuscated name. Its type arguments are fixed to
 * Object, as the compiled lambdas that implement it also extend ya.i_2, a Function of Object.
 */
public interface e_2 extends Function2<Object, Object, Object> {}
