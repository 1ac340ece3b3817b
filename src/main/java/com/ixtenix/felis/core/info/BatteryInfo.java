package com.ixtenix.felis.core.info;

/**
 * The battery's charge in percent and whether it is charging (or full), as the engine reads it as
 * JSON. A Java class, since the app's JSON parser (Moshi, without kotlin-reflect) writes a class
 * by its fields only when it isn't Kotlin's.
 */
public final class BatteryInfo {
    public final int level;
    public final boolean isCharging;

    public BatteryInfo(int level, boolean isCharging) {
        this.level = level;
        this.isCharging = isCharging;
    }
}
