/*
 * Builds a SplashSceneImpl on each get() call and fills its remote config, lifecycle, session
 * manager and dispatcher holder from the injected providers. Every call creates a new controller;
 * whether the objects assigned to it are shared depends on the providers passed in. The launcher
 * provider must yield null, or get() throws before returning the controller.
 */
package app.session;

import app.ads.core.AbstractAdController;
import app.inject.ComponentProvider;
import app.remoteconfig.BillingConfig;
import felis.services.DispatcherHolder;
import app.sessionmanager.SessionManager;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import pa.d_2;
import dagger.internal.Provider;

/**
 * Providers are stored rather than resolved in the constructor, so each get() reads their values
 * at the moment a controller is created.
 */
public final class SplashSceneFactory implements Factory {
    public final Provider activityProvider;
    public final ComponentProvider configProvider;
    public final ComponentProvider adsProvider;
    public final ComponentProvider storageProvider;
    public final ComponentProvider analyticsProvider;
    public final ComponentProvider ioDispatcherProvider;
    public final d_2 lifecycleProvider;
    public final ComponentProvider sessionManagerProvider;
    public final ComponentProvider dispatcherHolderProvider;
    public final Provider launcherProvider;

    public SplashSceneFactory(Provider activityProvider, ComponentProvider configProvider, ComponentProvider adsProvider, ComponentProvider storageProvider, ComponentProvider analyticsProvider, ComponentProvider ioDispatcherProvider, d_2 lifecycleProvider, ComponentProvider sessionManagerProvider, ComponentProvider dispatcherHolderProvider, Provider launcherProvider) {
        this.activityProvider = activityProvider;
        this.configProvider = configProvider;
        this.adsProvider = adsProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.dispatcherHolderProvider = dispatcherHolderProvider;
        this.launcherProvider = launcherProvider;
    }

    @Override
    public Object get() {
        // A fresh controller on every call; the factory keeps no reference to it afterwards.
        AbstractAdController splashSceneImpl = new SplashSceneImpl();
        Activity activity = (Activity) this.activityProvider.get();
        // The BillingConfig assigned here is whatever configProvider yields, cast from Object.
        splashSceneImpl.remoteConfig = (BillingConfig) this.configProvider.get();
        this.adsProvider.get();
        this.storageProvider.get();
        this.analyticsProvider.component.createCoroutineScope();
        CoroutineDispatcher ioDispatcher = (CoroutineDispatcher) this.ioDispatcherProvider.get();
        // The lifecycle is taken from the holder's field a directly, not through a get() call.
        splashSceneImpl.lifecycle = (Lifecycle) this.lifecycleProvider.a;
        splashSceneImpl.session = (SessionManager) this.sessionManagerProvider.get();
        // The dispatcher holder is the last field set before the launcher check.
        splashSceneImpl.connectivityObserver = (DispatcherHolder) this.dispatcherHolderProvider.get();
        // Only a null value fits the expected type here
        if (this.launcherProvider.get() != null) {
            throw new ClassCastException();
        }
        // Reached only after every field above has been assigned and the launcher provider
        // returned null.
        return splashSceneImpl;
    }
}
