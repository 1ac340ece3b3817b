/*
 * Receives the outcome of a game-services operation as either success or failure.
 */
package app.gameservices;

public interface ResultListener {
    void onSucceeded(SuccessResult successResult);

    void onFailed(FailureResult failureResult);
}
