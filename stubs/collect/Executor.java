// Facade: Guava's com.google.common.collect.ImmutableList under the name the compiled code gives it.
// The real class cannot be subclassed, so an Executor is a read-only List over a real ImmutableList,
// and goes wherever the library takes a List. builder() is ImmutableList.builder().
package collect;

import com.google.common.collect.ImmutableList;

import java.util.AbstractList;

public final class Executor<E> extends AbstractList<E> {
    /** The real list. */
    public final ImmutableList<E> list;

    public Executor(ImmutableList<E> list) {
        this.list = list;
    }

    public static <E> ExecutorBuilder<E> builder() {
        return new ExecutorBuilder<>(ImmutableList.builder());
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
