// Facade: Lottie's logger (com.airbnb.lottie.utils.Logger) under the name the compiled code gives it;
// each member hands on to the real one.
package logging;

import com.airbnb.lottie.utils.Logger;

public final class AnimationLog {
    private AnimationLog() {}

    /** Logger.debug; the compiled code dropped the message, so an empty one is passed on. */
    public static void debug() {
        Logger.debug("");
    }

    public static void warning(String message) {
        Logger.warning(message);
    }
}
