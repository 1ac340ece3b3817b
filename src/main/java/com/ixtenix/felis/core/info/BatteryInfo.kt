package com.ixtenix.felis.core.info

/** The battery's charge in percent and whether it is charging (or full), as the engine reads it as JSON. */
data class BatteryInfo(val level: Int, val isCharging: Boolean)
