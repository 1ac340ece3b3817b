// Facade: kotlin.Pair under its obfuscated name (the real one is final): built from its two values,
// handed on as the real pair by pair().
package ra;

import kotlin.Pair;

public final class h_2 {
    private final Pair<Object, Object> pair;

    public h_2(Object first, Object second) {
        this.pair = new Pair<>(first, second);
    }

    public Pair<Object, Object> pair() {
        return pair;
    }
}
