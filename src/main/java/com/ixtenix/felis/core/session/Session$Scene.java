package com.ixtenix.felis.core.session;

/**
 * What the player is in during a session, as the session manager keeps it
 * (session.SessionManagerImpl.setScene): the game itself, where each session starts, a full-screen
 * ad at the splash, the video gallery.
 */
public enum Session$Scene {
    Game,
    SplashAd,
    VideoGallery
}
