package n9;

import kotlin.coroutines.Continuation;

/** Facade: kotlin.coroutines.Continuation under its obfuscated name, as the compiled suspend calls pass it. */
public interface i_2 extends Continuation<Object> {
}
