// Stand-in for the UC game SDK shell's device facts in its analysis logs. The device ids that apps
// can no longer read (IMEI, MAC, IMSI) are empty; the Android id is the device's; the install id is
// one random id kept in the app's preferences.
package cn.gundam.sdk.shell.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import cn.gundam.sdk.shell.AppContext;

import java.util.UUID;

public final class PhoneInfoUtil {
    private PhoneInfoUtil() {
    }

    public static String getIMEI() {
        return "";
    }

    public static String getMAC() {
        return "";
    }

    public static String getIMSI() {
        return "";
    }

    public static String getAndroidId() {
        Context context = AppContext.get();
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getInstallId() {
        Context context = AppContext.get();
        if (context == null) return "";
        SharedPreferences prefs = context.getSharedPreferences("ucgamesdk", Context.MODE_PRIVATE);
        String id = prefs.getString("installId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installId", id).apply();
        }
        return id;
    }
}
