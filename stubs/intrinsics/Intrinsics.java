// Facade: kotlin.jvm.internal.Intrinsics under the name the compiled code gives it, for the two members
// that app/dispatch/CommonHelpersKt calls and the real class keeps private (createParameterIsNullExceptionMessage,
// and sanitizeStackTrace with the class to drop, package-private): written here as the real class has them.
// The null checks are called on kotlin.jvm.internal.Intrinsics itself.
package intrinsics;

import java.util.Arrays;

public final class Intrinsics {
    private Intrinsics() {
    }

    /**
     * "Parameter specified as non-null is null: method C.m, parameter p", where C.m is the method
     * that called the check that calls this one.
     */
    public static String createParameterIsNullExceptionMessage(String paramName) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // 0 getStackTrace, 1 this method, 2 the null check, 3 the method whose parameter is null.
        StackTraceElement caller = stackTrace[Math.min(3, stackTrace.length - 1)];
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "."
                + caller.getMethodName() + ", parameter " + paramName;
    }

    /** Drops the frames up to the last one of class {@code classNameToDrop}. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastDropped = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastDropped = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastDropped + 1, stackTrace.length));
        return throwable;
    }
}
