package ra;

/** Facade: kotlin.Lazy under its obfuscated name, as g0.b_2.z returns it. */
public interface o_2<T> extends kotlin.Lazy<T> {}
