// Stand-in for the UC game SDK shell's log recorder: how the loaded SDK logs and reports through
// the shell (SdkLoader makes one over LogFacade and EventReporter).
package cn.gundam.sdk.shell;

import java.util.Map;

public interface ILogRecorder {
    void d(String tag, String method, String message);

    void w(String tag, String method, String message, Exception e);

    void i(String tag, String method, String message);

    void e(String tag, String method, String message, Exception e, int level);

    void reportStatus(int errorCode);

    void statEv(String key1, String key2, long value);

    void reportCost(int errorCode, long cost);

    void reportAnalysis(int errorCode, Map<String, String> stat);
}
