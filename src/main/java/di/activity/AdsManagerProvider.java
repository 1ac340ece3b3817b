/*
 * Dagger factory that gets the AdsComponent for the activity from the AdsComponents store,
 * building it through a FeatureComponentFactory when it is needed. It returns the AdsManager
 * supplied by that component's provider.
 */
package di.activity;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import ads.AdsComponents;
import ads.AdsManager;

import adsdi.AdsComponent;

import androidx.fragment.app.FragmentActivity;

import features.FeatureComponentFactory;

import kotlin.jvm.internal.Intrinsics;

public final class AdsManagerProvider implements Factory {

    public final pa.d_2 activityProvider;

    public AdsManagerProvider(pa.d_2 activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        FragmentActivity activity = (FragmentActivity) this.activityProvider.a;
        ActivityModule.Companion.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        FeatureComponentFactory componentFactory = new FeatureComponentFactory(activity, 1);
        AdsManager adsManager = ((AdsComponent) AdsComponents.store.getOrCreate(activity, componentFactory)).adsManagerProvider.get();
        // A null manager from the component fails here with a NullPointerException.
        Preconditions.checkNotNullFromProvides(adsManager);
        return adsManager;
    }
}
