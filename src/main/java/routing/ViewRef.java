package routing;

/**
 * A view (or host) held until its lifecycle is destroyed: app.navigation.LifecycleHookObserver
 * (kind 0) drops it there.
 */
public class ViewRef {
    public Object view;
}
