// Facade: androidx.webkit's BoundaryInterfaceReflectionUtil under the name the compiled code gives it;
// castTo hands on to castToSuppLibClass.
package boundary;

import java.lang.reflect.InvocationHandler;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class BoundaryReflection {
    private BoundaryReflection() {}

    public static <T> T castTo(Class<T> type, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler);
    }
}
