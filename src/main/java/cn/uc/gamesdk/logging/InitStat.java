/*
 * Reports SDK initialisation milestones as statistics events. startTime is set when the class
 * loads and is reset by markStart, so later milestones measure from the last markStart call. The
 * failure methods add an optional reason suffix to the event key.
 */
package cn.uc.gamesdk.logging;

import android.text.TextUtils;

import text.ConcatHelpers;

/**
 * SDK 初始化阶段的统计上报工具。
 *
 * <p>事件均归入 {@code sdk_init}，数值为距起始时间的毫秒数；
 * 仅在 {@link DebugConfig#isDebug()} 为真时上报。</p>
 */
public class InitStat {

    /**
     * Set when the class is first initialised; markStart overwrites it.
     */
    private static long startTime = System.currentTimeMillis();
    private static final String tag = "a";

    /**
     * sdk 开始初始化，并重置起始时间
     */
    public static void markStart(long startTs) {
        startTime = startTs;
        // Start and preload events always carry 0 rather than an elapsed time.
        report("sdk_init", "api_start", 0L);
    }

    public static void reportPreload() {
        report("sdk_init", "api_load_pre", 0L);
    }

    /**
     * 预加载成功
     */
    public static void reportPreloadSuccess() {
        report("sdk_init", "api_load_pre_succ", System.currentTimeMillis() - startTime);
    }

    /**
     * sdk 成功加载
     */
    public static void reportSuccess() {
        report("sdk_init", "api_succ", System.currentTimeMillis() - startTime);
    }

    /**
     * sdk 加载失败
     */
    public static void reportFailure() {
        reportFailureWithReason("");
    }

    /**
     * sdk 加载失败，并附加失败原因后缀
     *
     * @param reason 失败原因后缀，为空时仅记录 {@code api_fail}
     */
    public static void reportFailureWithReason(String reason) {
        String key = "api_fail";
        if (!TextUtils.isEmpty(reason)) {
            // reportFailure passes an empty reason, so its key stays "api_fail".
            key = ConcatHelpers.concat("api_fail_", reason);
        }
        report("sdk_init", key, System.currentTimeMillis() - startTime);
    }

    public static void reportPreloadFailure(String reason) {
        String key = "api_load_pre_fail";
        if (!TextUtils.isEmpty(reason)) {
            // SdkLoader passes "release" or "proxy", which gives keys such as
            // "api_load_pre_fail_proxy".
            key = ConcatHelpers.concat("api_load_pre_fail_", reason);
        }
        report("sdk_init", key, System.currentTimeMillis() - startTime);
    }

    private static void report(String key1, String key2, long value) {
        if (DebugConfig.isDebug()) {
            EventReporter.statEvent(key1, key2, value);
        }
    }
}
