/*
 * Runs one start-up step chosen by the kind given at construction: a game-engine start for kind 0,
 * a hop to a new thread for kind 1, WebView or inventory set-up for kind 2, and Play Services
 * preloading for any other kind. Kind 1 starts a new thread running kind 3, so that preload ends
 * up off the caller's thread. Each branch reads resource flags from the given Context and mostly
 * hands its work to new threads or executors.
 */
package app.splash;

import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Result;
import kotlin.ResultKt;
import app.tasks.GameEngineStartupTask;
import app.tasks.RunnableTask;

import app.device.AppSessionInfo;

import com.ixtenix.felis.core.info.AppGameEngine;

import java.util.concurrent.Executor;

import android.content.Context;

import androidx.webkit.ProcessGlobalConfig;

import app.logging.AppLogger;

import app.performance.PerformanceTracker;
import app.performance.PerformanceTrackerImpl;

import app.startup.PreloadInventoryTask;
import app.startup.PreloadPlayServicesTask;

import kotlin.Unit;

import app.services.ClockHolder;

public final class StartupTask implements Runnable {
    public final Context context;
    public final app.preload.Preloader listener;

    /**
     * Selects the branch in run; the two-argument constructor fixes it at 2.
     */
    public final int kind;

    public StartupTask(Context context, app.preload.Preloader listener) {
        this.kind = 2;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The listener comes first here, unlike the other constructor; any kind outside 0 to 2 reaches
     * the default branch.
     */
    public StartupTask(app.preload.Preloader listener, Context context, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void run() {
        app.preload.Preloader listener = this.listener;
        Context context = this.context;
        switch (this.kind) {
            case 0:
                listener.getClass();
                // The engine task starts only when this flag is set and the session reports one of
                // the two listed engines; any other engine, or a clear flag, does nothing.
                if (context.getResources().getBoolean(R.bool.unity_ads)) {
                    AppGameEngine appGameEngine = ((AppSessionInfo) ClockHolder.getSessionInfo()).gameEngine.getValue();
                    if (appGameEngine == AppGameEngine.UNITY || appGameEngine == AppGameEngine.STARLITE) {
                        new Thread(new GameEngineStartupTask(listener, appGameEngine)).start();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                listener.getClass();
                // Kind 3 has no case of its own, so the new thread runs the default branch.
                new Thread(new StartupTask(listener, context, 3)).start();
                return;
            case 2:
                if (context.getResources().getBoolean(R.bool.privacy_sandbox_enabled)) {
                    listener.getClass();
                    Object unit = Unit.INSTANCE;
                    Object configResult;
                    // Each of the two steps catches any Throwable into a Result failure and logs
                    // it, so a failed config apply doesn't stop the start-up task below and
                    // neither step throws out of run.
                    try {
                        ProcessGlobalConfig config = new ProcessGlobalConfig();
                        // The privacy sandbox's partitioned cookies (CHIPS); the constructor already sets the
                        // UI-thread start-up mode to its default (-1).
                        config.setPartitionedCookiesEnabled(context, true);
                        ProcessGlobalConfig.apply(config);
                        configResult = unit;
                    } catch (Throwable configError) {
                        configResult = ResultKt.createFailure(configError);
                    }
                    Throwable configFailure = configResult instanceof Result.Failure ? ((Result.Failure) configResult).exception : null;
                    if (configFailure != null) {
                        AppLogger.logException(configFailure);
                    }
                    try {
                        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                        Executor ioExecutor = ExecutorsKt.asExecutor(Dispatchers.getIO());
                        // The WebView start-up config is built on the IO dispatcher's executor,
                        // and the task that uses it is submitted to that same executor.
                        agents.UserAgentRequest executorWrapper = new agents.UserAgentRequest(new androidx.webkit.WebViewStartUpConfig.Builder(ioExecutor).build());
                        ioExecutor.execute(new RunnableTask(executorWrapper, new app.preload.Preloader(10), context, 2));
                    } catch (Throwable taskError) {
                        // unit starts as Unit and is replaced only when this second step throws,
                        // so it holds the second step's outcome alone.
                        unit = ResultKt.createFailure(taskError);
                    }
                    Throwable taskFailure = unit instanceof Result.Failure ? ((Result.Failure) unit).exception : null;
                    if (taskFailure != null) {
                        AppLogger.logException(taskFailure);
                    }
                } else {
                    listener.getClass();
                    // getIdentifier returns 0 when the app has no string resource of that name, so
                    // the inventory preload starts only when the resource exists.
                    if (context.getResources().getIdentifier("o7inventory_implementation_version", "string", context.getPackageName()) != 0) {
                        new Thread(new PreloadInventoryTask(2, listener)).start();
                    }
                }
                return;
            default:
                PerformanceTracker performanceTracker = ClockHolder.getPerformanceTracker();
                PreloadPlayServicesTask preloadTask = new PreloadPlayServicesTask(context, listener);
                ((PerformanceTrackerImpl) performanceTracker).track("PreloadPlayServices", preloadTask);
                return;
        }
    }
}
