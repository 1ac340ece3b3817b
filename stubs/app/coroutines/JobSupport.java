// Facade: kotlinx.coroutines' JobSupport (the Job implementation) under the name app/coroutines' copies
// of its internals give it, with the updater of the job's state (stateUpdater), which the copies read
// the state through: kotlinx.coroutines' own updater, which it keeps private.
package app.coroutines;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class JobSupport extends kotlinx.coroutines.JobSupport {
    public static final AtomicReferenceFieldUpdater<Object, Object> stateUpdater =
        updater(kotlinx.coroutines.JobSupport.class, "_state$volatile$FU");

    public JobSupport(boolean active) {
        super(active);
    }

    @SuppressWarnings("unchecked")
    static AtomicReferenceFieldUpdater<Object, Object> updater(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return (AtomicReferenceFieldUpdater<Object, Object>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
