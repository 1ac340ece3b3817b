/*
 * Dagger factory that builds a new CoroutineScope on each get, running on the core component's
 * main dispatcher.
 */
package di.activity;

import dagger.internal.Factory;
import core.CoreComponent;
import core.CoreComponentAccess;
import core.CoreComponentImpl;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class CoroutineScopeProvider implements Factory {
    @Override
    public Object get() {
        ActivityModule.Companion.getClass();
        CoreComponent.Companion.getClass();
        CoroutineDispatcher dispatcher = ((CoreComponentImpl) CoreComponentAccess.get()).mainDispatcherProvider.get();
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        // A SupervisorJob with no parent keeps one failing child from cancelling its siblings or
        // the scope itself.
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(dispatcher));
    }
}
