package navigation

/**
 * The activity's navigation part the engine-facing code holds (MainActivity.engineComponent, set in
 * app.dispatch.MainActivityLifecycleAction case 1). Its implementation is app.navigation.NavigationHost;
 * [EngineComponentFactory] hands out the activity's one.
 */
interface EngineComponent
