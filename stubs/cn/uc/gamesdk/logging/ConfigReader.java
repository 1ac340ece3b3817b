// Stand-in for the UC game SDK shell's date formatting in its log lines (Android's DateFormat).
package cn.uc.gamesdk.logging;

import android.text.format.DateFormat;

import java.util.Date;

public final class ConfigReader {
    private ConfigReader() {
    }

    public static Object formatDate(String format, Date date) {
        return DateFormat.format(format, date).toString();
    }
}
