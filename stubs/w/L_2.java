// Facade: androidx.collection.ScatterSet under its obfuscated name. The real class is sealed, so an L_2
// is made over a real set; a and b are its metadata and elements (public fields of the real class, read
// live, so they follow the set as it changes).
package w;

import androidx.collection.ScatterSet;

public final class L_2 {
    private final ScatterSet<?> set;

    public L_2(ScatterSet<?> set) {
        this.set = set;
    }

    /** metadata: one byte a slot, bit 7 set where the slot is empty or deleted. */
    public long[] getA() {
        return set.metadata;
    }

    /** elements */
    public Object[] getB() {
        return set.elements;
    }
}
