package Ua;

/** Facade: kotlinx.coroutines.CoroutineScope under its obfuscated name. */
public interface I_2 extends kotlinx.coroutines.CoroutineScope {}
