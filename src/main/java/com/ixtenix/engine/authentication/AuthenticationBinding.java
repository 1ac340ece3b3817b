package com.ixtenix.engine.authentication;

import androidx.annotation.Nullable;

/**
 * Sign-in to game services as the engine reaches it (LegacyEngineBinding.getAuthentication).
 * Declared in Java so that Kotlin callers may read the getters as properties ({@code playerId})
 * while Kotlin implementations override them as functions ({@code getPlayerId()}).
 */
public interface AuthenticationBinding {
    /** Whether game services can be used on this device. */
    boolean isAvailable();

    /** Whether a player is signed in. */
    boolean isSignedIn();

    /** The signed-in player's display name, or null. */
    @Nullable
    String getPlayerDisplayName();

    /** The signed-in player's id, or null when no one is signed in. */
    @Nullable
    String getPlayerId();

    /** Whether the player can sign out. */
    boolean isSignOutSupported();

    /** Starts signing in; returns before the sign-in finishes. */
    void signIn();

    /** Starts signing out; returns before the sign-out finishes. */
    void signOut();
}
