package app.session;

import app.ads.core.AbstractAdController;
import app.inject.ComponentProvider;
import app.remoteconfig.BillingConfig;
import felis.services.DispatcherHolder;
import app.sessionmanager.SessionManager;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import Ua.D_2;

import pa.c_2;
import pa.d_2;
import pa.e_2;

/**
 * Every get() call builds a new SplashSceneImpl; nothing is cached here.
 */
public final class SplashSceneFactory implements c_2 {
    public final e_2 activityProvider;
    public final ComponentProvider sessionProvider;
    public final ComponentProvider adsProvider;
    public final ComponentProvider storageProvider;
    public final ComponentProvider analyticsProvider;
    public final ComponentProvider consentProvider;
    public final d_2 lifecycleProvider;
    public final ComponentProvider eventBusProvider;
    public final ComponentProvider cacheProvider;
    public final e_2 launcherProvider;

    /**
     * Arguments are stored in declaration order. Several share the ComponentProvider type, so
     * swapping two still compiles but wires the wrong dependency.
     */
    public SplashSceneFactory(e_2 dependencyProvider, ComponentProvider provider, ComponentProvider provider2, ComponentProvider provider3, ComponentProvider provider4, ComponentProvider provider5, d_2 contextHolder, ComponentProvider provider6, ComponentProvider provider7, e_2 dependencyProvider2) {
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
        splashSceneImpl.sdkInstance = (BillingConfig) this.sessionProvider.get();
        this.adsProvider.get();
        this.storageProvider.get();
        this.analyticsProvider.component.createCoroutineScope();
        D_2 ioDispatcher = (D_2) this.consentProvider.get();
        splashSceneImpl.lifecycleOwner = (Lifecycle) this.lifecycleProvider.a;
        splashSceneImpl.session = (SessionManager) this.eventBusProvider.get();
        splashSceneImpl.connectivityRef = (DispatcherHolder) this.cacheProvider.get();
        // Only a null value fits the expected type here
        if (this.launcherProvider.get() != null) {
            throw new ClassCastException();
        }
        return splashSceneImpl;
    }
}
