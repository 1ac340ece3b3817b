/*
 * Static entry point that holds one Logger, created by init, and forwards each logging and
 * reporting call to it unchanged. Calling init again replaces the logger for all later calls.
 */
package cn.uc.gamesdk.logging;

import android.content.Context;

import text.ConcatHelpers;

import java.util.Map;

/***
 * Facade over {@link Logger}; calls are dropped until {@link #init} has run.
 */
public class LogFacade {
  
  private static final String sdkName = "ucgamesdk";
  
  private static Logger logger;
  private static String logName;
  private static boolean loggerEnabled;
  
  public static final void init(Context context, String version) {
    // For version "1.0" this gives "sdk_1.0", which Logger receives as its version and puts at the
    // end of each debug, warn and error entry; the product is always "ucgamesdk".
    logName = ConcatHelpers.concat("sdk_", version);
    loggerEnabled = DebugConfig.isDebug();
    logger = Logger.create(context, logName, sdkName);
  }
  
  public static void info(String tag, String method, String message) {
    if(logger != null) {
      logger.info(tag, method, message);
    }
  }
  
  public static void debug(String tag, String method, String message) {
    if(logger != null) {
      logger.debug(tag, method, message);
    }
  }
  
  public static void warn(String tag, String method, String message, Exception ex) {
    if(logger != null) {
      logger.warn(tag, method, message, ex);
    }
  }
  
  public static void error(String tag, String method, String message, Exception ex, int errStatus) {
    if(logger != null) {
      logger.error(tag, method, message, ex, errStatus);
    }
  }
  
  public static void reportStatus(int errStatus) {
    if(logger != null) {
      logger.reportStatus(errStatus);
    }
  }
  
  /**
   * The value is passed through as is, and Logger writes it with an "ns" suffix.
   */
  public static void reportCost(int errStatus, long nanoSeconds) {
    if(logger != null) {
      logger.reportCost(errStatus, nanoSeconds);
    }
  }
  
  public static void reportAnalysis(int errStatus, Map<String, String> customizedInfo) {
    if(logger != null) {
      logger.reportAnalysis(errStatus, customizedInfo);
    }
  }
}
