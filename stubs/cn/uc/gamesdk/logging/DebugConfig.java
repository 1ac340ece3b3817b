// Stand-in for the UC game SDK shell's debug switch: a release build, not in debug mode.
package cn.uc.gamesdk.logging;

public final class DebugConfig {
    private DebugConfig() {
    }

    public static boolean isDebug() {
        return false;
    }
}
