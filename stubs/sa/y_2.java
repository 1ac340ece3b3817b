package sa;

import java.lang.annotation.Annotation;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * Facade: kotlin.collections.EmptySet under its obfuscated name ({@code a} is INSTANCE), as the
 * empty annotation set handed to Moshi's adapter lookups.
 */
public final class y_2 extends AbstractSet<Annotation> {
    public static final y_2 a = new y_2();

    private y_2() {}

    @Override
    public Iterator<Annotation> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
