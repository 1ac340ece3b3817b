/*
 * Dagger factory that assembles a new NetworkClient on each get from parts of the core component
 * held in CoreComponentHolder. Its inputs are a ConnectivityChecker, a RemoteDataSource with a
 * lazily created REST API, a JsonParser and the service dispatcher.
 */
package di.activity;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import android.content.Context;

import core.CoreComponent;
import core.CoreComponentImpl;

import corestate.CoreComponentHolder;

import json.JsonParser;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

import network.ConnectivityChecker;
import network.NetworkClient;

import remote.RemoteDataSource;

public final class NetworkClientProvider implements Factory {
    @Override
    public Object get() {
        ActivityModule.Companion.getClass();
        CoreComponent component = CoreComponentHolder.component;
        // The holder must be filled before the first get. Otherwise Kotlin's
        // uninitialized-property exception is thrown, and the throw null after it is never
        // reached.
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        CoreComponentImpl coreComponent = (CoreComponentImpl) component;
        JsonParser jsonParser = coreComponent.jsonParserProvider.get();
        Context context = coreComponent.context;
        ConnectivityChecker connectivityChecker = new ConnectivityChecker(context, jsonParser);
        // The REST API is wrapped in a Lazy, so it is built only when the data source first uses
        // it.
        Lazy restApi = DoubleCheck.lazy(coreComponent.restApiProvider);
        CoroutineDispatcher dispatcher = coreComponent.dispatcherProvider.get();
        JsonParser remoteJsonParser = coreComponent.jsonParserProvider.get();
        RemoteDataSource remoteDataSource = new RemoteDataSource(dispatcher, remoteJsonParser, restApi);
        JsonParser clientJsonParser = coreComponent.jsonParserProvider.get();
        CoroutineDispatcher serviceDispatcher = coreComponent.serviceDispatcherProvider.get();
        return new NetworkClient(connectivityChecker, remoteDataSource, clientJsonParser, serviceDispatcher);
    }
}
