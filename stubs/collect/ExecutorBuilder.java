// Facade: Guava's ImmutableList.Builder under the name the compiled code gives it, over a real builder.
package collect;

import com.google.common.collect.ImmutableList;

public final class ExecutorBuilder<E> {
    private final ImmutableList.Builder<E> builder;

    public ExecutorBuilder(ImmutableList.Builder<E> builder) {
        this.builder = builder;
    }

    public ExecutorBuilder<E> add(E element) {
        builder.add(element);
        return this;
    }

    public Executor<E> build() {
        return new Executor<>(builder.build());
    }
}
