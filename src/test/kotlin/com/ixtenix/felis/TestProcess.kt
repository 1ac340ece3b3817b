package com.ixtenix.felis

import android.net.Uri
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import di.FelisComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts the manifest's providers as the framework does at process start, androidx.startup's first
 * (Robolectric creates them on first access through their authority). Each call is a new process:
 * what runs once a process runs again, for this test's application.
 */
fun startProcess() {
    FelisComponent.instance = null
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    // The process lifecycle starts as a new process's: no activity started yet (a previous test may
    // have left it resumed, and it would then never tell the next start).
    val process = ProcessLifecycleOwner.get()
    for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
        ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
    }
    val dispatcher = Class.forName("androidx.lifecycle.LifecycleDispatcher")
    (dispatcher.getDeclaredField("initialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
    val resolver = RuntimeEnvironment.getApplication().contentResolver
    for (authority in listOf("com.ixtenix.felis.androidx-startup", "com.ixtenix.felis.FelisInitProvider")) {
        resolver.acquireContentProviderClient(Uri.parse("content://$authority"))!!.close()
    }
}

/**
 * Runs the main looper, where background work posts back, until [done] or [timeoutMillis] of real
 * time pass; each round first moves the looper's clock on by [stepMillis].
 */
fun idleUntil(timeoutMillis: Long = 500, stepMillis: Long = 0, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(stepMillis, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
}
