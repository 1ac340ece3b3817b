/*
 * Builds shell log paths under the app's data directory and formats log entries as backtick-joined
 * fields. getStatLogPath creates the log directory when needed and returns a file path inside it,
 * and listLogFiles reports no files.
 */
package cn.uc.gamesdk.logging;

import android.content.Context;

import cn.gundam.sdk.shell.AppContext;

import app.dispatch.CommonHelpersKt;

import java.io.File;

public class LogFileHelper {
  private static final String logTag = "sdk-shell";
  private static final boolean loggingEnabled = false;
  private static final boolean verboseEnabled = false;

  private static String getLogDir() {
    // Requires AppContext to hold a context. The directory is the parent of the files directory
    // plus "/ucgamesdk/logs/log_shell".
    Context context = AppContext.get();
    String filesDir = context
        .getFilesDir().getParent();
    return CommonHelpersKt.joinTwo(filesDir, "/ucgamesdk/logs/log_shell");
  }

  private static final String formatEntry(String tag, String method,
      String message) {
    if (message == null)
      message = "";

    // A null message becomes an empty field. Newlines become <br> and carriage returns are
    // dropped, so each entry stays on one line.
    message = message.replace("\n", "<br>").replace("\r", "");

    return LogUtils.joinFields(tag, method, message);
  }

  public static String getStatLogPath(int status) {
    String dirpath = getLogDir();
    File f = new File(dirpath);
    // mkdirs also creates any missing parent directories.
    if (!f.exists()) {
      f.mkdirs();
    }

    String logFileName = CommonHelpersKt.concatWithInt(status, "stat_", ".log");

    dirpath = dirpath + File.separator + logFileName;
    return dirpath;
  }

  public static void logInfo(String tag, String method, String message) {
  }

  public static void logDebug(String tag, String method, String message) {
    formatEntry(tag, method, message);
  }

  public static void logWarn(String tag, String method, String message,
      Exception ex) {
    formatEntry(tag, method,
        ex != null ? LogUtils.appendException(message, ex) : message);
  }

  public static void logError(String tag, String method, String message,
      Exception ex) {
    formatEntry(tag, method,
        ex != null ? LogUtils.appendException(message, ex) : message);
  }

  public static void logMessage(int remoteStatus, String message) {
  }

  public static File[] listLogFiles() {
    // Always a new empty array, never null.
    return new File[0];
  }
}
