// Stand-in: the initializer of an outside SDK that app/navigation/DualActionTask (kind 1) reports an
// initialize outcome to. No such SDK is part of this build; the outcome the task hands on is the answer.
package app.sdk;

import kotlinx.coroutines.CancellableContinuation;

public final class SdkInitializer {

    /** Resumes the waiting initialize call with whether it succeeded, unless it was cancelled. */
    public static void _access$ensureInitializeSuccessInternal(SdkInitializer initializer, boolean success, CancellableContinuation continuation) {
        if (continuation.isActive()) {
            continuation.resumeWith(Boolean.valueOf(success));
        }
    }
}
