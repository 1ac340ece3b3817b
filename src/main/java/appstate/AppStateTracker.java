package appstate;

import app.state.ApplicationState;

/**
 * The process's application state as the fragment stores name it (core.CoreComponent.appStateTracker):
 * app.state.ApplicationStateImpl, the app graph's one.
 */
public interface AppStateTracker extends ApplicationState {
}
