// Facade: the invocation handler that androidx.webkit's BoundaryInterfaceReflectionUtil.createInvocationHandlerFor
// makes for an object handed across the WebView support-library boundary, under the name the compiled
// code gives it; it hands each call on to the real handler.
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class BoundaryHandler implements InvocationHandler {
    private final InvocationHandler handler;

    public BoundaryHandler(Object delegate) {
        handler = BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(delegate);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return handler.invoke(proxy, method, args);
    }
}
