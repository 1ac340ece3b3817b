/*
 * Dagger factory that builds a new ViewModelFactory for the activity from the current core
 * component. It passes the core's shared state, its main and background dispatchers, its
 * analytics, and an ActivityHelper bound to the activity. The static create does all the work and
 * can be called with an activity directly; get only passes its activity to create.
 */
package di.activity;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import analytics.Analytics;

import androidx.fragment.app.FragmentActivity;

import core.CoreComponent;
import core.CoreComponentAccess;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

import viewmodel.ViewModelFactory;

import viewmodelsupport.ActivityHelper;

public final class ViewModelFactoryProvider implements Factory {

    public final pa.d_2 activityProvider;

    public ViewModelFactoryProvider(pa.d_2 activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static ViewModelFactory create(FragmentActivity fragmentActivity) {
        ActivityModule.Companion.getClass();
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        CoreComponent.Companion.getClass();
        CoreComponent coreComponent = CoreComponentAccess.get();
        Za.d_2 sharedState = coreComponent.sharedState();
        CoroutineDispatcher mainDispatcher = coreComponent.mainDispatcher();
        // Each core lookup here fails with a NullPointerException when the core returns null,
        // while sharedState is passed on without a check.
        Preconditions.checkNotNullFromComponent(mainDispatcher);
        CoroutineDispatcher backgroundDispatcher = coreComponent.backgroundDispatcher();
        Preconditions.checkNotNullFromComponent(backgroundDispatcher);
        Analytics analytics = coreComponent.analytics();
        Preconditions.checkNotNullFromComponent(analytics);
        // backgroundDispatcher is requested a second time for the helper, so the helper and the
        // factory share one dispatcher only if the core returns the same instance each time.
        CoroutineDispatcher helperDispatcher = coreComponent.backgroundDispatcher();
        Preconditions.checkNotNullFromComponent(helperDispatcher);
        ActivityHelper activityHelper = new ActivityHelper(fragmentActivity, helperDispatcher);
        return new ViewModelFactory(fragmentActivity, sharedState, mainDispatcher, backgroundDispatcher, analytics, activityHelper);
    }

    @Override
    public Object get() {
        return create((FragmentActivity) this.activityProvider.a);
    }
}
