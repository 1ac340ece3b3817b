// Facade: kotlin.reflect.KClass under the name the compiled code gives it. A sub-interface of the real
// one, so a ClassReference goes wherever the library takes a KClass.
package reflect;

import kotlin.reflect.KClass;

public interface ClassReference<T> extends KClass<T> {
}
