/*
 * Loads the SDK implementation from an APK packed in the app's assets and exposes it as an ISdk.
 * getSdk calls loadSdk and caches a non-null result. loadSdk reads the SDK config, copies the APK
 * out of the assets, loads it with a DexClassLoader and builds a delegate that receives the
 * ILogRecorder from createLogRecorder. That delegate becomes the InvocationHandler of a dynamic
 * proxy, so every call on the returned ISdk goes into the loaded code. Failures are reported
 * through InitStat and LogFacade, and loadSdk then returns null.
 */
package cn.uc.gamesdk.loader;

import app.dispatch.CommonHelpersKt;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

import cn.gundam.sdk.shell.ILogRecorder;
import cn.gundam.sdk.shell.ISdk;
import cn.gundam.sdk.shell.loader.SdkLoaderBase;
import cn.gundam.sdk.shell.util.StorageUtil;
import cn.uc.gamesdk.SdkBridge;
import cn.uc.gamesdk.logging.EventReporter;
import cn.uc.gamesdk.logging.InitStat;
import cn.uc.gamesdk.logging.LogFacade;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * SDK 加载器。
 *
 * <p>从 assets 中释放 ucsdk.apk，使用 {@link DexClassLoader} 加载，
 * 通过反射创建 {@code cn.gundam.sdk.shell.GameSdkDelegate} 并封装为动态代理层。</p>
 */
public class SdkLoader extends SdkLoaderBase {

    protected static final String sdkTag = "ucsdk";
    /**
     * Log tag that LogFacade receives for this loader's own messages.
     */
    private static final String moduleTag = "a";
    private static final String delegateClassName = "cn.gundam.sdk.shell.GameSdkDelegate";
    private static final String sdkInfoPath = "ucgamesdk" + File.separator + "config" + File.separator + "sdk_info.txt";
    /**
     * Asset directory that holds the APK, "ucgamesdk/lib" on Android, where the separator is '/'.
     */
    private static final String libDir = CommonHelpersKt.joinThree("ucgamesdk", File.separator, "lib");

    /**
     * Cached result of loadSdk; it stays null for as long as loading fails.
     */
    private ISdk sdk = null;

    public static final SdkLoaderBase getInstance() {
        return SdkHolder.instance;
    }

    @Override
    public ISdk getSdk(Application app) {
        // A null result is not cached, so each call after a failure runs the whole load again.
        if (sdk == null) {
            sdk = loadSdk(app);
        }
        return sdk;
    }

    @TargetApi(14)
    private final ISdk loadSdk(Application app) {
        ILogRecorder logRecorder = createLogRecorder();

        // 读取 sdk_info.txt 配置
        loadSdkInfo(app, sdkInfoPath, logRecorder);

        // 解压 ucsdk.apk
        String extractDir = app.getFilesDir().getParent() + File.separator + sdkDir + File.separator + "lib";
        // Copies ucsdk.apk from the asset directory into extractDir. A false result skips loading
        // and is reported as the "release" preload failure.
        boolean extracted = releaseAsset(
                app.getAssets(),
                libDir,
                extractDir,
                "ucsdk.apk",
                false
        );

        ISdk result = null;

        if (extracted) {
            String sdkApkPath = CommonHelpersKt.joinStrings(extractDir, File.separator, "ucsdk.apk");
            // The DexClassLoader writes its optimised output here, under the cache directory; the
            // directory is created first if it is missing.
            String optDir = app.getCacheDir() + File.separator + sdkDir + File.separator + "odex";

            File optDirFile = new File(optDir);
            if (!optDirFile.exists()) {
                optDirFile.mkdirs();
            }

            File sdkApkFile = new File(sdkApkPath);
            // If the copy reported success but the file is absent, null is returned and no failure
            // is reported.
            if (sdkApkFile.exists()) {
                // 使用 DexClassLoader 加载 ucsdk.apk
                ClassLoader sdkClassLoader = new DexClassLoader(
                        sdkApkPath,
                        optDir,
                        app.getFilesDir().getParent() + File.separator + "lib",
                        app.getClassLoader()
                );

                try {
                    // 创建 GameSdkDelegate 实例
                    Class<?> delegateClass = sdkClassLoader.loadClass(delegateClassName);
                    // The delegate needs a public constructor taking (Object, Context,
                    // ILogRecorder). It receives a new SdkBridge, the application and the
                    // recorder.
                    Constructor<?> constructor = delegateClass.getConstructor(
                            Object.class,
                            Context.class,
                            ILogRecorder.class
                    );
                    // The delegate serves only as the InvocationHandler of the proxy built next,
                    // which implements the interfaces SdkBridge declares directly; a class that
                    // fails this cast lands in the catch.
                    InvocationHandler delegateHandler = (InvocationHandler) constructor.newInstance(
                            new SdkBridge(),
                            app,
                            logRecorder
                    );

                    // 代理封装
                    result = (ISdk) Proxy.newProxyInstance(
                            sdkClassLoader,
                            SdkBridge.class.getInterfaces(),
                            delegateHandler
                    );

                    // 记录初始化成功
                    LogFacade.debug(moduleTag, "loadJava", "初始化preloader成功");
                    // Status 101 records a successful load.
                    LogFacade.reportStatus(101);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Catches reflection and cast failures. The error is logged at level 2 with
                    // the available storage size, and the preload failure key gets the suffix
                    // "proxy".
                    String errMsg = "创建委派失败, 剩余空间:" + StorageUtil.formatSize(StorageUtil.getAvailableSize());
                    InitStat.reportPreloadFailure("proxy");
                    LogFacade.error(moduleTag, "loadJava", errMsg, ex, 2);
                }
            }
        } else {
            InitStat.reportPreloadFailure("release");
        }

        return result;
    }

    /**
     * 创建把 {@link ILogRecorder} 调用转发到本地日志与统计上报的实现。
     */
    private ILogRecorder createLogRecorder() {
        // Every method forwards to LogFacade, so messages from the loaded SDK are dropped until
        // LogFacade.init has run; statEv goes to EventReporter instead.
        return new ILogRecorder() {
            @Override
            public void d(String tag, String method, String message) {
                LogFacade.debug(tag, method, message);
            }

            @Override
            public void w(String tag, String method, String message, Exception e) {
                LogFacade.warn(tag, method, message, e);
            }

            @Override
            public void i(String tag, String method, String message) {
                LogFacade.info(tag, method, message);
            }

            @Override
            public void e(String tag, String method, String message, Exception e, int level) {
                LogFacade.error(tag, method, message, e, level);
            }

            @Override
            public void reportStatus(int errorCode) {
                LogFacade.reportStatus(errorCode);
            }

            @Override
            public void statEv(String key1, String key2, long value) {
                // statEv is the only method that catches, so a reporting failure here never
                // reaches the loaded SDK's caller.
                try {
                    EventReporter.statEvent(key1, key2, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void reportCost(int errorCode, long cost) {
                LogFacade.reportCost(errorCode, cost);
            }

            @Override
            public void reportAnalysis(int errorCode, Map<String, String> stat) {
                LogFacade.reportAnalysis(errorCode, stat);
            }
        };
    }

    /**
     * Holder idiom: the JVM creates the instance once, on the first access to SdkHolder through
     * getInstance.
     */
    public static final class SdkHolder {
        public static final SdkLoaderBase instance = new SdkLoader();

        private SdkHolder() {}
    }
}
