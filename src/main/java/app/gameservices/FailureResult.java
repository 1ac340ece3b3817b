package app.gameservices;

/** The outcome of a game-services call that failed, such as a sign-in; implementations extend it. */
public class FailureResult {
}
