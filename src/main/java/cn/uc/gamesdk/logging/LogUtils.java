/*
 * String and storage helpers for the logging classes: blank checks, timestamp formatting,
 * backtick-joined field lines and key=value lines, and exception text with stack traces.
 */
package cn.uc.gamesdk.logging;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class LogUtils {
  public static boolean isExternalStorageWritable() {
    String state = Environment.getExternalStorageState();
    // Counts as writable only when external storage is mounted and its root directory accepts
    // writes.
    if (Environment.MEDIA_MOUNTED.equals(state)) {
      File m = Environment.getExternalStorageDirectory();
      if (m.canWrite())
        return true;
    }
    return false;
  }

  public static final boolean isBlank(String str) {
    // Null, empty and whitespace-only strings all count as blank.
    return ((str == null) || (str.length() == 0) || (str.trim().length() == 0));
  }

  public static String formatNow(String format) {
    // Formatting is delegated to ConfigReader.formatDate with the current time, and its result is
    // cast to String.
    return (String) ConfigReader.formatDate(format, new Date(System.currentTimeMillis()));
  }

  // 以 '`' 连接各字段，空白字段记为空串
  public static String joinFields(String... values) {
    // Needs at least one value. Blank entries are overwritten with "" in the passed array itself,
    // e.g. ("a", " ", "c") gives "a``c" and leaves "" as the middle element.
    StringBuilder sb = new StringBuilder();
    int index = 0;
    for (;;) {
      if (isBlank(values[index]))
        values[index] = "";
      sb.append(values[index]);
      index++;
      if (index >= values.length) {
        break;
      }
      sb.append('`');
    }

    return sb.toString();
  }

  // 以 '`' 连接各 map 的 key=value，跳过 null 或空的 map
  public static String joinMaps(Map<String, String>... maps) {
    if ((maps == null) || (maps.length <= 0))
      return "";

    StringBuilder sb = new StringBuilder();
    for (Map<String, String> m : maps) {
      // The pairs of one map are buffered in sb1 and added to sb only when its last key is
      // reached, after a '`' if sb already holds text, so an empty map adds nothing; {a=1} and
      // {b=2} give "a=1`b=2".
      StringBuilder sb1 = new StringBuilder();
      if (m != null) {
        Iterator<String> itr = m.keySet().iterator();
        while (itr.hasNext()) {
          String key = itr.next();
          String value = m.get(key);
          sb1.append(key + "=" + value);
          if (itr.hasNext()) 
          {
    			sb1.append('`');
          } else {
            if (sb.length() > 0)
            	sb.append('`');

            sb.append(sb1);
            break;
          }

        }
      }
    }

    return sb.toString();
  }
  
  public static final String appendException(String msg, Exception ex) {
    if(ex != null) {
      // A blank message is replaced by the trace alone; otherwise the trace follows after CRLF. A
      // null exception returns msg unchanged.
      if(!isBlank(msg))
        msg = msg + "\r\n" + stackTraceOf(ex);
      else
        msg = stackTraceOf(ex);
    }
    return msg;
  }
  
  private static String stackTraceOf(final Exception ex) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    // The trace is captured in memory and decoded with the platform's default charset.
    ex.printStackTrace(ps);
    return baos.toString();
  }
}
