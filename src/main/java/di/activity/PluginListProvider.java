/*
 * Dagger factory that resolves the one EnginePlugin for the activity. It iterates a fixed array
 * holding one DefaultEnginePlugin, loads each entry with the activity and collects them. It throws
 * if more than one was loaded and returns the first, or null when the list is empty.
 */
package di.activity;

import kotlin.collections.CollectionsKt;
import dagger.internal.Factory;
import androidx.fragment.app.FragmentActivity;

import engineplugin.DefaultEnginePlugin;
import engineplugin.EnginePlugin;

import app.dispatch.CommonHelpersKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.jvm.internal.Intrinsics;

import plugins.LoadablePlugin;

public final class PluginListProvider implements Factory {

    public final pa.d_2 activityProvider;

    public PluginListProvider(pa.d_2 activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        FragmentActivity activity = (FragmentActivity) this.activityProvider.a;
        ActivityModule.Companion.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Iterator iterator;
        // A failure while building the iterator surfaces as a ServiceConfigurationError that
        // carries the original message and cause.
        try {
            iterator = Arrays.asList(new EnginePlugin[]{new DefaultEnginePlugin()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        ArrayList list = CommonHelpersKt.newArrayList(iterator, "iterator(...)");
        while (iterator.hasNext()) {
            LoadablePlugin plugin = (LoadablePlugin) iterator.next();
            // load runs before the size check, so each plugin has already been loaded with the
            // activity by the time a duplicate makes the call throw.
            plugin.load(activity);
            list.add(plugin);
        }
        if (list.size() > 1) {
            throw new IllegalStateException(CommonHelpersKt.joinThree("Multiple implementations available when expecting only one for: '", EnginePlugin.class.getName(), "'"));
        }
        return (EnginePlugin) CollectionsKt.firstOrNull(list);
    }
}
