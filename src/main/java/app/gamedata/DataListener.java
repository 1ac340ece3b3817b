package app.gamedata;

/**
 * Receives the player's saved game data that a game-services implementation loads
 * (GameServices.loadData); what it receives is the implementation's.
 */
public interface DataListener {
    /** The player's data (and sign-in state) is loaded. */
    void onDataLoaded();
}
