/*
 * Dagger factory that returns a new FragmentScope on each get, built from a FragmentScopeComponent
 * cached per activity in the components map of FragmentScopes. The component is created from the
 * current CoreComponent and the activity on the first request, then reused. Four values from it
 * feed the returned scope: its scope state, its activity, the core's settings repository and the
 * core's shared state.
 */
package di.activity;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import androidx.fragment.app.FragmentActivity;

import callbacks.ActivityTask;

import components.ActivityComponentStore;
import components.ComponentEntry;

import core.CoreComponent;
import core.CoreComponentAccess;

import fragmentscope.FragmentScope;
import fragmentscope.FragmentScopes;

import fragmentscopedi.FragmentScopeComponent;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import scopestate.ScopeState;

import settings.SettingsRepository;

public final class FragmentScopeProvider implements Factory {

    public final pa.d_2 activityProvider;

    public FragmentScopeProvider(pa.d_2 activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        FragmentActivity activity = (FragmentActivity) this.activityProvider.a;
        ActivityModule.Companion.getClass();
        Intrinsics.checkNotNullParameter(activity, "fragmentActivity");
        ActivityComponentStore store = FragmentScopes.store;
        ConcurrentHashMap components = store.components;
        // Reuse the component cached for this activity, creating it on first use.
        Object entry = components.get(activity);
        if (entry == null) {
            CoreComponent.Companion.getClass();
            // The CoreComponent is fetched only on a miss, so a cached component keeps the core it
            // was built with.
            CoreComponent newCoreComponent = CoreComponentAccess.get();
            FragmentScopeComponent newComponent = new FragmentScopeComponent(newCoreComponent, activity);
            entry = new ComponentEntry(newComponent);
            activity.runOnUiThread(new ActivityTask(activity, 14, store));
            // When another thread publishes first, its component is used and the new one is
            // dropped, so every FragmentScope for one activity shares one component.
            Object existing = components.putIfAbsent(activity, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        FragmentScopeComponent scopeComponent = (FragmentScopeComponent) ((ComponentEntry) entry).value;
        ScopeState scopeState = scopeComponent.scopeState();
        CoreComponent coreComponent = scopeComponent.coreComponent;
        SettingsRepository settingsRepository = coreComponent.settingsRepository();
        // A null SettingsRepository from the core fails here with a NullPointerException.
        Preconditions.checkNotNullFromComponent(settingsRepository);
        Za.d_2 sharedState = coreComponent.sharedState();
        FragmentActivity scopeActivity = scopeComponent.activity;
        return new FragmentScope(scopeState, scopeActivity, settingsRepository, sharedState);
    }
}
