/*
 * Dagger factory that returns the ActivityStore cached for the activity in the components map of
 * ActivityStores, creating and publishing it on the first request. ActivityEventsProvider uses the
 * same map, so both see the same store for one activity.
 */
package di.activity;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import activitystate.ActivityStore;
import activitystate.ActivityStores;

import androidx.fragment.app.FragmentActivity;

import callbacks.ActivityTask;

import components.ActivityComponentStore;
import components.ComponentEntry;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityStoreProvider implements Factory {

    public final pa.d_2 activityProvider;

    public ActivityStoreProvider(pa.d_2 activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        FragmentActivity activity = (FragmentActivity) this.activityProvider.a;
        ActivityModule.Companion.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityComponentStore store = ActivityStores.store;
        ConcurrentHashMap components = store.components;
        // Reuse the entry cached for this activity, creating it on first use.
        Object entry = components.get(activity);
        if (entry == null) {
            entry = new ComponentEntry(new ActivityStore(activity));
            activity.runOnUiThread(new ActivityTask(activity, 14, store));
            // If another thread published an entry first, that entry wins and the store built here
            // is discarded.
            Object existing = components.putIfAbsent(activity, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        ActivityStore activityStore = (ActivityStore) ((ComponentEntry) entry).value;
        // If the cached entry holds no store, this throws a NullPointerException instead of
        // returning null from a provides method.
        Preconditions.checkNotNullFromProvides(activityStore);
        return activityStore;
    }
}
