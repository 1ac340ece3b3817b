/*
 * Dagger factory that returns a new ActivityEvents on each get, wired to the activity, its
 * lifecycle coroutine scope and an ActivityStore kept per activity. The store lives in the
 * components map of ActivityStores, keyed by the activity. ActivityStoreProvider reads the same
 * map, so both providers hand out the same store for one activity.
 */
package di.activity;

import dagger.internal.Factory;
import activitystate.ActivityEvents;
import activitystate.ActivityStore;
import activitystate.ActivityStores;

import androidx.fragment.app.FragmentActivity;

import callbacks.ActivityTask;

import components.ActivityComponentStore;
import components.ComponentEntry;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityEventsProvider implements Factory {

    public final pa.d_2 activityProvider;

    public ActivityEventsProvider(pa.d_2 activityProvider) {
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
            ActivityStore newStore = new ActivityStore(activity);
            entry = new ComponentEntry(newStore);
            // On a miss, an ActivityTask carrying the store is posted to the UI thread before the
            // new entry is published.
            activity.runOnUiThread(new ActivityTask(activity, 14, store));
            // putIfAbsent settles races between threads. If another thread stored an entry first,
            // that entry is used and the ActivityStore built here is dropped, so every caller sees
            // one store per activity.
            Object existing = components.putIfAbsent(activity, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        ActivityStore activityStore = (ActivityStore) ((ComponentEntry) entry).value;
        androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
        return new ActivityEvents(activityStore, activity, lifecycleScope);
    }
}
