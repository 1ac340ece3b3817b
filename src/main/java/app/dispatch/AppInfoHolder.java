package app.dispatch;

import androidx.lifecycle.LifecycleCoroutineScope;

import kotlinx.coroutines.CoroutineDispatcher;
import app.device.EnvironmentInfo;
import environment.EnvironmentInfoImpl;
import environment.Resolution;

/**
 * What the screen-metadata tasks need: the environment (for the display), the activity's lifecycle
 * scope they run in, and the dispatcher they run on. Also named activity.ScreenMetadataTracker
 * (MainActivity's screenMetadataTracker).
 */
public final class AppInfoHolder {

    public final EnvironmentInfo environment;
    public final LifecycleCoroutineScope lifecycle;
    public final CoroutineDispatcher dispatcher;

    public AppInfoHolder(EnvironmentInfo environment, LifecycleCoroutineScope lifecycle,
                         CoroutineDispatcher dispatcher) {
        this.environment = environment;
        this.lifecycle = lifecycle;
        this.dispatcher = dispatcher;
    }

    /**
     * Needs an EnvironmentInfoImpl, otherwise it throws ClassCastException. Width comes first,
     * e.g. "1080x2400".
     */
    public static final String _access$getAppResolution(AppInfoHolder holder) {
        Resolution resolution = ((EnvironmentInfoImpl) holder.environment).displayInfo.getResolution();
        return resolution.width + "x" + resolution.height;
    }

}
