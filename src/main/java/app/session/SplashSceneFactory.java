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
 * Every get() call builds a new SplashSceneImpl; nothing is cached here.
 */
public final class SplashSceneFactory implements Factory {
    public final Provider activityProvider;
    public final ComponentProvider sessionProvider;
    public final ComponentProvider adsProvider;
    public final ComponentProvider storageProvider;
    public final ComponentProvider analyticsProvider;
    public final ComponentProvider consentProvider;
    public final d_2 lifecycleProvider;
    public final ComponentProvider eventBusProvider;
    public final ComponentProvider cacheProvider;
    public final Provider launcherProvider;

    /**
     * Arguments are stored in declaration order. Several share the ComponentProvider type, so
     * swapping two still compiles but wires the wrong dependency.
     */
    public SplashSceneFactory(Provider dependencyProvider, ComponentProvider provider, ComponentProvider provider2, ComponentProvider provider3, ComponentProvider provider4, ComponentProvider provider5, d_2 contextHolder, ComponentProvider provider6, ComponentProvider provider7, Provider dependencyProvider2) {
        this.activityProvider = dependencyProvider;
        this.sessionProvider = provider;
        this.adsProvider = provider2;
        this.storageProvider = provider3;
        this.analyticsProvider = provider4;
        this.consentProvider = provider5;
        this.lifecycleProvider = contextHolder;
        this.eventBusProvider = provider6;
        this.cacheProvider = provider7;
        this.launcherProvider = dependencyProvider2;
    }

    @Override
    public Object get() {
        AbstractAdController splashSceneImpl = new SplashSceneImpl();
        Activity activity = (Activity) this.activityProvider.get();
        // Each cast throws ClassCastException if a provider yields another type. All fields are
        // set before the instance is returned.
        splashSceneImpl.remoteConfig = (BillingConfig) this.sessionProvider.get();
        this.adsProvider.get();
        this.storageProvider.get();
        this.analyticsProvider.component.createCoroutineScope();
        CoroutineDispatcher ioDispatcher = (CoroutineDispatcher) this.consentProvider.get();
        splashSceneImpl.lifecycle = (Lifecycle) this.lifecycleProvider.a;
        splashSceneImpl.session = (SessionManager) this.eventBusProvider.get();
        splashSceneImpl.connectivityObserver = (DispatcherHolder) this.cacheProvider.get();
        // Only a null value fits the expected type here
        if (this.launcherProvider.get() != null) {
            throw new ClassCastException();
        }
        return splashSceneImpl;
    }
}
