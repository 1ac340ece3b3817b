package performance

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeps the open sections (and traces, which are sections under a trace id) with their start times
 * and logs each one's duration when it ends.
 *
 * Other names: tracking.PerformanceTrackerImpl and app.performance.PerformanceTrackerImpl, Java
 * subclasses in a chain; the app creates the last, app.performance.PerformanceTrackerImpl, so that
 * one object is all three.
 */
open class PerformanceTrackerImpl : PerformanceTracker {

    /** The open sections: key to start time (elapsed realtime, ms). */
    @JvmField
    val sections: MutableMap<String, Long> = ConcurrentHashMap()

    /** Numbers the sections that callers start under one name, such as OnPauseGame0, OnPauseGame1. */
    @JvmField
    val counter = AtomicInteger()

    /** Numbers the traces that callers start under one name. */
    @JvmField
    val traceCounter = AtomicInteger()

    fun startSection(key: String, type: String) {
        sections[key] = SystemClock.elapsedRealtime()
    }

    /** Ends an open section and logs how long it took; a section that isn't open is ignored. */
    fun endSection(key: String, type: String) {
        val start = sections.remove(key) ?: return
        Log.d(TAG, "$type $key: ${SystemClock.elapsedRealtime() - start} ms")
    }

    fun startTrace(id: String, name: String) = startSection(id, name)

    fun stopTrace(id: String, name: String) = endSection(id, name)

    /** Runs [block] as the trace [name] and returns its result. */
    fun <T> trace(name: String, block: () -> T): T {
        startTrace(name, name)
        try {
            return block()
        } finally {
            stopTrace(name, name)
        }
    }

    /** Runs [task] as the trace [name]. */
    fun track(name: String, task: Runnable) = trace(name) { task.run() }

    override fun <T> measure(name: String, block: () -> T): T {
        val key = name + counter.getAndIncrement()
        startSection(key, name)
        try {
            return block()
        } finally {
            endSection(key, name)
        }
    }

    private companion object {
        const val TAG = "Performance"
    }
}
