/*
 * Dagger factory that creates a new EngineView for the activity and the engine binding on each
 * get, after checking that neither is null.
 */
package di.activity;

import dagger.internal.Factory;
import androidx.fragment.app.FragmentActivity;

import com.ixtenix.engine.EngineBinding;

import engineview.EngineView;

import kotlin.jvm.internal.Intrinsics;

public final class EngineViewProvider implements Factory {

    public final pa.d_2 activityProvider;

    public final pa.d_2 engineBindingProvider;

    public EngineViewProvider(pa.d_2 activityProvider, pa.d_2 engineBindingProvider) {
        this.activityProvider = activityProvider;
        this.engineBindingProvider = engineBindingProvider;
    }

    @Override
    public Object get() {
        FragmentActivity activity = (FragmentActivity) this.activityProvider.a;
        EngineBinding engineBinding = (EngineBinding) this.engineBindingProvider.a;
        ActivityModule.Companion.getClass();
        // A null activity or binding fails here with an exception that names the parameter, before
        // EngineView is constructed.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(engineBinding, "engineBinding");
        return new EngineView(activity, engineBinding);
    }
}
