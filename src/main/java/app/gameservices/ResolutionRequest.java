package app.gameservices;

import android.content.Intent;

/**
 * What a game-services implementation asks the activity to start so that the player can resolve
 * a problem (such as signing in again): the intent to start.
 */
public class ResolutionRequest {
    public final Intent intent;

    public ResolutionRequest(Intent intent) {
        this.intent = intent;
    }
}
