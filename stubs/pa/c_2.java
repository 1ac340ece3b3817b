package pa;

/** Facade: dagger.internal.Factory under its obfuscated name; like the real one, it is a provider. */
public interface c_2<T> extends dagger.internal.Factory<T>, e_2<T> {}
