package app.dispatch;

import androidx.lifecycle.x_2;

import app.coroutines.CoroutineDispatcher;
import app.device.EnvironmentInfo;
import environment.EnvironmentInfoImpl;
import environment.Resolution;

public final class AppInfoHolder {

    public final EnvironmentInfo environment;
    public final x_2 lifecycle;
    public final CoroutineDispatcher scope;

    public AppInfoHolder(EnvironmentInfo session, x_2 currentScope,
                         CoroutineDispatcher ioDispatcher) {
        this.environment = session;
        this.lifecycle = currentScope;
        this.scope = ioDispatcher;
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
