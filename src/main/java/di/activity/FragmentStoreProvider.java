/*
 * Dagger factory that returns a new FragmentStore on each get, built from a FragmentStoreComponent
 * cached per activity in the components map of FragmentStores. On a miss, the component is created
 * from the current CoreComponent and the activity, then published with putIfAbsent. The store then
 * receives a Lazy dependency from the component, along with the core's tracking service, app state
 * tracker, application scope and shared state.
 */
package di.activity;

import dagger.internal.Preconditions;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import androidx.fragment.app.FragmentActivity;

import appstate.AppStateTracker;

import callbacks.ActivityTask;

import components.ActivityComponentStore;
import components.ComponentEntry;

import core.CoreComponent;
import core.CoreComponentAccess;
import core.CoreComponentImpl;

import fragmentstore.FragmentStore;
import fragmentstore.FragmentStores;

import fragmentstoredi.FragmentStoreComponent;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import tracking.TrackingService;

public final class FragmentStoreProvider implements Factory {

    public final pa.d_2 activityProvider;

    public FragmentStoreProvider(pa.d_2 activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        FragmentActivity activity = (FragmentActivity) this.activityProvider.a;
        ActivityModule.Companion.getClass();
        Intrinsics.checkNotNullParameter(activity, "fragmentActivity");
        ActivityComponentStore store = FragmentStores.store;
        ConcurrentHashMap components = store.components;
        // Reuse the component cached for this activity, creating it on first use.
        Object entry = components.get(activity);
        if (entry == null) {
            CoreComponent.Companion.getClass();
            CoreComponent newCoreComponent = CoreComponentAccess.get();
            FragmentStoreComponent newComponent = new FragmentStoreComponent(newCoreComponent, activity);
            entry = new ComponentEntry(newComponent);
            activity.runOnUiThread(new ActivityTask(activity, 14, store));
            // If another thread won the race, its entry is kept, so all stores for one activity
            // share one component.
            Object existing = components.putIfAbsent(activity, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        FragmentStoreComponent storeComponent = (FragmentStoreComponent) ((ComponentEntry) entry).value;
        // A new Lazy is made on each get, and the dependency is not built until the store first
        // calls get on it.
        Lazy dependency = DoubleCheck.lazy(storeComponent.dependencyProvider);
        CoreComponent coreComponent = storeComponent.coreComponent;
        // The tracking service is read through CoreComponentImpl's provider, so this cast fails
        // with a ClassCastException if the core is another CoreComponent type.
        TrackingService trackingService = ((CoreComponentImpl) coreComponent).trackingServiceProvider.get();
        Preconditions.checkNotNullFromComponent(trackingService);
        AppStateTracker appStateTracker = coreComponent.appStateTracker();
        Preconditions.checkNotNullFromComponent(appStateTracker);
        CoroutineScope applicationScope = coreComponent.applicationScope();
        // Each of the three core lookups fails with a NullPointerException when the core returns
        // null, but sharedState is passed on without a check.
        Preconditions.checkNotNullFromComponent(applicationScope);
        Za.d_2 sharedState = coreComponent.sharedState();
        FragmentActivity storeActivity = storeComponent.activity;
        return new FragmentStore(storeActivity, dependency, trackingService, appStateTracker, applicationScope, sharedState);
    }
}
