// Stand-in: the initializer of an outside SDK that app/navigation/DualActionTask (kind 1) reports an
// initialize outcome to. No such SDK is part of this build; the outcome the task hands on is the answer.
package app.sdk;

import Ua.n_2;

public final class SdkInitializer {

    /** Resumes the waiting initialize call with whether it succeeded, unless it was cancelled. */
    public static void _access$ensureInitializeSuccessInternal(SdkInitializer initializer, boolean success, n_2 continuation) {
        if (continuation.a()) {
            continuation.k(Boolean.valueOf(success));
        }
    }
}
