// Stand-in for the UC game SDK shell's storage helpers: the free space of the app's data partition.
package cn.gundam.sdk.shell.util;

import android.os.Environment;

import java.util.Locale;

public final class StorageUtil {
    private StorageUtil() {
    }

    public static long getAvailableSize() {
        return Environment.getDataDirectory().getUsableSpace();
    }

    public static String formatSize(long bytes) {
        return String.format(Locale.ROOT, "%.1fMB", bytes / (1024.0 * 1024.0));
    }
}
