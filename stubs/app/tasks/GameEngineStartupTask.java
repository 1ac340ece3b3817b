// Stand-in for the ads SDK's start-up for the game engine (Unity Ads), which app/splash/StartupTask runs
// on its own thread when R.bool.unity_ads is set and the engine is Unity or Starlite. The ads SDK is not
// available here: running it starts nothing.
package app.tasks;

import com.ixtenix.felis.core.info.AppGameEngine;

public final class GameEngineStartupTask implements Runnable {
    /** The splash screen's preload listener. */
    public final app.preload.Preloader listener;

    /** The engine the app runs (UNITY or STARLITE). */
    public final AppGameEngine engine;

    public GameEngineStartupTask(app.preload.Preloader listener, AppGameEngine engine) {
        this.listener = listener;
        this.engine = engine;
    }

    /** Nothing to start: the ads SDK is not available. */
    @Override
    public void run() {
    }
}
