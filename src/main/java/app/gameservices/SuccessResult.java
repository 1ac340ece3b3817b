package app.gameservices;

/** The outcome of a game-services call that succeeded, such as a sign-in; implementations extend it. */
public class SuccessResult {
}
