// Stand-in for the UC game SDK shell's holder of the application context, set when the SDK starts.
package cn.gundam.sdk.shell;

import android.content.Context;

public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void set(Context value) {
        context = value.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
