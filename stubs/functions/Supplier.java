// Facade: kotlin.jvm.functions.Function0 under the name the compiled code gives it. A sub-interface
// of the real one, so a Supplier is a Kotlin () -> Any? (MainActivity hands MainActivityLifecycleAction
// to lazy and to PerformanceTracker.measure).
package functions;

import kotlin.jvm.functions.Function0;

public interface Supplier extends Function0<Object> {
}
