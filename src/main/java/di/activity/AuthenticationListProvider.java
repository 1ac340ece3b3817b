/*
 * Dagger factory that resolves the single IdentityService for the activity in the manner of a
 * service loader. It iterates a fixed array holding one DefaultIdentityService, calls load with
 * the activity on each entry, and collects the entries. It rejects more than one and returns the
 * first, or null.
 */
package di.activity;

import kotlin.collections.CollectionsKt;
import dagger.internal.Factory;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.CommonHelpersKt;

import identity.DefaultIdentityService;
import identity.IdentityService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.jvm.internal.Intrinsics;

import plugins.LoadablePlugin;

public final class AuthenticationListProvider implements Factory {

    public final pa.d_2 activityProvider;

    public AuthenticationListProvider(pa.d_2 activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        FragmentActivity activity = (FragmentActivity) this.activityProvider.a;
        ActivityModule.Companion.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Iterator iterator;
        // Any failure while building the iterator is rethrown as a ServiceConfigurationError that
        // keeps the same message and cause.
        try {
            iterator = Arrays.asList(new IdentityService[]{new DefaultIdentityService()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        ArrayList list = CommonHelpersKt.newArrayList(iterator, "iterator(...)");
        while (iterator.hasNext()) {
            LoadablePlugin plugin = (LoadablePlugin) iterator.next();
            plugin.load(activity);
            list.add(plugin);
        }
        // More than one loaded implementation is an error that names the IdentityService class. An
        // empty list falls through to null from firstOrNull.
        if (list.size() > 1) {
            throw new IllegalStateException(CommonHelpersKt.joinThree("Multiple implementations available when expecting only one for: '", IdentityService.class.getName(), "'"));
        }
        return (IdentityService) CollectionsKt.firstOrNull(list);
    }
}
