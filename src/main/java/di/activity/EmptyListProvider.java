/*
 * Dagger factory that runs the single-implementation plugin lookup for OptionalPlugin over an
 * empty array and returns null. The loop loads any plugin the iterator yields with the activity.
 * More than one loaded plugin still raises an IllegalStateException, but the result is null in
 * every case.
 */
package di.activity;

import dagger.internal.Factory;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.CommonHelpersKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.jvm.internal.Intrinsics;

import optional.OptionalPlugin;

import plugins.LoadablePlugin;

public final class EmptyListProvider implements Factory {

    public final pa.d_2 activityProvider;

    public EmptyListProvider(pa.d_2 activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        FragmentActivity activity = (FragmentActivity) this.activityProvider.a;
        ActivityModule.Companion.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Iterator iterator;
        try {
            // An exception while building the iterator is rethrown as a ServiceConfigurationError
            // that keeps its message and cause.
            iterator = Arrays.asList(new OptionalPlugin[0]).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        ArrayList list = CommonHelpersKt.newArrayList(iterator, "iterator(...)");
        while (iterator.hasNext()) {
            LoadablePlugin plugin = (LoadablePlugin) iterator.next();
            plugin.load(activity);
            list.add(plugin);
        }
        if (list.size() > 1) {
            throw new IllegalStateException(CommonHelpersKt.joinThree("Multiple implementations available when expecting only one for: '", OptionalPlugin.class.getName(), "'"));
        }
        return null;
    }
}
