package app.gameservices;

/** The outcome of a game-services call that failed, such as a sign-in; implementations extend it. */
public class FailureResult {
    /** The failure's code (the store's or the app's), 0 when none was given. */
    public final int code;

    /** What went wrong, or null. */
    public final String message;

    /** How the failed sign-in was started. */
    public final SignInMode mode;

    public FailureResult() {
        this(0, null, SignInMode.MANUAL);
    }

    public FailureResult(int code, String message, SignInMode mode) {
        this.code = code;
        this.message = message;
        this.mode = mode;
    }

    /** How the failed sign-in was started. */
    public SignInMode getMode() {
        return mode;
    }
}
