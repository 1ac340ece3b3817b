// Facade: kotlin.jvm.functions.Function2 under the name the compiled code gives it: the function type
// that a suspend lambda of one receiver implements (receiver, continuation).
package functions;

import kotlin.jvm.functions.Function2;

public interface Operation extends Function2<Object, Object, Object> {
}
