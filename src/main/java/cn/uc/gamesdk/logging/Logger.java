/*
 * Writes SDK log lines to per-level files and builds analysis records. debug, warn and error
 * format an entry of backtick-joined fields that ends with the version, and error also passes its
 * message to EventReporter.reportError. reportStatus and reportCost both end in reportAnalysis,
 * which joins cached device details, the status, a timestamp and any extra pairs into one
 * key=value line. log picks the directory through resolveLogDir and the file name through
 * buildFileName, then writes one line.
 */
package cn.uc.gamesdk.logging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import cn.gundam.sdk.shell.log.LogLevel;
import cn.gundam.sdk.shell.log.StorageType;
import cn.gundam.sdk.shell.util.PhoneInfoUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Logger {

  private static final String logTag = "sdk-shell";
  private static final boolean loggingEnabled = false;
  private static final boolean verboseEnabled = false;

  private String product;
  private String version;
  private Context context;
  /**
   * Filled with device identifiers on the first reportAnalysis call and then reused. Its status
   * and tm entries are overwritten on each call.
   */
  private Map<String, String> deviceInfo = null;

  private Logger(Context context, String version, String product) {
    this.context = context;
    this.version = version;
    this.product = product;
  }

  public final static Logger create(Context context, String version,
      String product) {
    return new Logger(context, version, product);
  }

  private String formatEntry(String tag, String method, String message) {
    if (message == null)
      message = "";

    message = message.replace("\n", "<br>").replace("\r", "");

    // Tag "a", method "loadJava", message "ok" and version "sdk_1.0" give "a`loadJava`ok`sdk_1.0".
    return LogUtils.joinFields(tag, method, message, version);
  }

  private String buildFileName(LogLevel logLevel, String prd) {
    // The name carries the time with pattern "yyyyMMddkk", down to the hour. ERROR, STAT and ANAL
    // add minutes, so they start new files more often.
    String formatedDate = LogUtils.formatNow("yyyyMMddkk");
    if (logLevel == LogLevel.ERROR || logLevel == LogLevel.STAT
        || logLevel == LogLevel.ANAL) {
      formatedDate = LogUtils.formatNow("yyyyMMddkkmm");
    }
    String logFileName = null;
    switch (logLevel) {
    case DEBUG:
      logFileName = "debug_" + formatedDate;
      break;
    case INFO:
      logFileName = "debug_" + formatedDate;
      break;
    case WARN:
      logFileName = "warn_" + formatedDate;
      break;
    case ERROR:
      logFileName = "error_" + formatedDate;
      break;
    case STAT:
      logFileName = "stat_" + formatedDate;
      break;
    case ANAL:
      logFileName = "anal_" + formatedDate;
      break;
    default:
      logFileName = "unknown_" + formatedDate;
    }

    // ERROR with product "ucgamesdk" gives "error_", then the minute stamp, then ".ucgamesdk.log".
    // INFO shares the debug_ prefix and therefore the same file.
    logFileName += "." + prd + ".log";

    return logFileName;
  }

  private String formatLine(String message, LogLevel logLevel) {
    StringBuffer sb = new StringBuffer();
    // Analysis lines carry their own tm pair, so only the other levels get a leading timestamp and
    // '`'.
    if (logLevel != LogLevel.ANAL) {
      sb.append(LogUtils.formatNow("yyyy-MM-dd kk:mm:ss.fff") + "`");
    }
    sb.append(message + "\r\n");
    return sb.toString();
  }

  @SuppressLint("DefaultLocale")
  private String buildLogDir(LogLevel logLevel, StorageType storageType) {
    String result = getBaseDir(context, storageType);

    // id is always 0 here, so paths look like "<base>/ucgamesdk/0/logs/debuglog", the same form
    // the ANAL case writes literally.
    int id = 0;

    if (result != null) {
      switch (logLevel) {
      case INFO:
        result = String.format("%s/ucgamesdk/%d/logs/debuglog", result,
            id);
        break;
      case DEBUG:
        result = String.format("%s/ucgamesdk/%d/logs/debuglog", result,
            id);
        break;
      case WARN:
        result = String.format("%s/ucgamesdk/%d/logs/warnlog", result,
            id);
        break;
      case ERROR:
        // On internal storage, ERROR and STAT go straight under the files directory, e.g.
        // "<filesDir>/errlog", without the ucgamesdk/0/logs segment.
        if (storageType == StorageType.SDCARD)
          result = String.format("%s/ucgamesdk/%d/logs/errlog",
              result, id);
        else
          result = result + "/errlog";
        break;
      case STAT:
        if (storageType == StorageType.SDCARD)
          result = String.format("%s/ucgamesdk/%d/logs/statlog",
              result, id);
        else
          result = result + "/statlog";
        break;
      case ANAL:
        result = result + "/ucgamesdk/0" + "/logs/analog";
        break;

      default:
        // Unlisted levels get no directory, so log writes nothing for them.
        result = null;
      }
    }

    return result;
  }

  private String resolveLogDir(LogLevel logLevel) {
    StorageType storageType = StorageType.SDCARD;
    // Only ERROR and STAT fall back to internal storage. Other levels stay on SDCARD, and when
    // that is not writable getBaseDir returns null and the line is dropped.
    if ((logLevel == LogLevel.ERROR || logLevel == LogLevel.STAT) && (!LogUtils.isExternalStorageWritable()))
      storageType = StorageType.INTERNAL;
    return buildLogDir(logLevel, storageType);
  }

  private String getBaseDir(Context ctx, StorageType storageType) {
    String result = null;
    switch (storageType) {
    case INTERNAL:
      // Internal storage needs a context; without one the result stays null.
      if (ctx != null)
        result = ctx.getFilesDir().getPath();
      break;
    case SDCARD:
      File dir = Environment.getExternalStorageDirectory();
      // SDCARD gives null when the root directory is missing or not writable.
      if (dir == null || (!dir.canWrite()))
        break;
      result = dir.getAbsolutePath();
      break;
    default:
      break;
    }
    return result;
  }

  public void log(String logContent, LogLevel logLevelEnum, String sdkName) {
    // Appended to the level's file, in the level's directory; a level with no writable place is
    // not logged.
    String dir = resolveLogDir(logLevelEnum);
    if (dir == null)
      return;
    File file = new File(dir, buildFileName(logLevelEnum, sdkName));
    // Creates the directory tree on first use. An IOException is only printed, so a failed write
    // never reaches the caller.
    file.getParentFile().mkdirs();
    try (FileWriter writer = new FileWriter(file, true)) {
      writer.write(formatLine(logContent, logLevelEnum));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void info(String tag, String method, String message) {
  }

  public void debug(String tag, String method, String message) {
    String s = formatEntry(tag, method, message);
    log(s, LogLevel.DEBUG, product);
  }

  public void warn(String tag, String method, String message, Exception ex) {
    String s = formatEntry(tag, method, LogUtils.appendException(message, ex));
    log(s, LogLevel.WARN, product);
  }

  public void error(String tag, String method, String message, Exception ex,
      int remoteStatus) {
    // Nine fields: tag, method, a fixed "0", the status, three empty fields, the message and the
    // version. With status 2 this gives "tag`method`0`2````msg`version".
    String[] fields = new String[9];
    fields[0] = tag;
    fields[1] = method;
    fields[2] = "0";
    // The message, with any stack trace appended, is flattened to one line before it is both
    // reported remotely and written locally.
    String errorMsg = LogUtils.appendException(message, ex)
        .replace("\n", "<br>").replace("\r", "");

    EventReporter.reportError(tag, method, errorMsg, remoteStatus);

    fields[3] = String.valueOf(remoteStatus);
    fields[4] = "";
    fields[5] = "";
    fields[6] = "";
    fields[7] = errorMsg;
    fields[8] = version;
    log(LogUtils.joinFields(fields), LogLevel.ERROR, product);
  }

  public void reportStatus(int remoteStatus) {
    // A status-only record: reportAnalysis with no extra pairs.
    reportAnalysis(remoteStatus, null);
  }

  public void reportCost(int remoteStatus, long nano) {
    Map<String, String> costMap = new HashMap<>();
    // The number is written with an "ns" suffix, e.g. 1500 becomes "1500ns".
    costMap.put("cost", String.valueOf(nano) + "ns");

    reportAnalysis(remoteStatus, costMap);
  }

  public void reportAnalysis(int remoteStatus, Map<String, String> stats) {
    if (deviceInfo == null) {
      deviceInfo = new HashMap<>();
      deviceInfo.put("imei", PhoneInfoUtil.getIMEI());
      deviceInfo.put("mac", PhoneInfoUtil.getMAC());
      deviceInfo.put("imsi", PhoneInfoUtil.getIMSI());
      // Build.VERSION.SDK is the API level as a string, giving e.g. "API Level-26".
      deviceInfo.put("os", "API Level-" + Build.VERSION.SDK);
      deviceInfo.put("device", Build.MANUFACTURER + " " + Build.MODEL + "-"
          + Build.VERSION.RELEASE);
      deviceInfo.put("androidId", PhoneInfoUtil.getAndroidId());
      deviceInfo.put("installId", PhoneInfoUtil.getInstallId());
      deviceInfo.put("ver", version);
      deviceInfo.put("prd", product);
    }
    deviceInfo.put("status", String.valueOf(remoteStatus));
    deviceInfo.put("tm", LogUtils.formatNow("yyyy-MM-dd kk:mm:ss.fff"));

    // Device pairs come first, then the extra pairs; joinMaps skips a null stats map. Pair order
    // within each map follows HashMap iteration.
    String s = LogUtils.joinMaps(deviceInfo, stats);

    log(s, LogLevel.ANAL, product);
  }

}
