package com.ixtenix.felis

import android.net.Uri
import androidx.lifecycle.LifecycleRegistry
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
    val dispatcher = Class.forName("androidx.lifecycle.LifecycleDispatcher")
    (dispatcher.getDeclaredField("initialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
    // The process lifecycle is one object for the JVM: a new process starts it afresh (no activity
    // started, nothing resumed), with a new lifecycle, as a process that a previous test left in the
    // foreground would not be.
    val process = ProcessLifecycleOwner.get()
    fun field(name: String) = ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }
    field("startedCounter").setInt(process, 0)
    field("resumedCounter").setInt(process, 0)
    field("pauseSent").setBoolean(process, true)
    field("stopSent").setBoolean(process, true)
    field("registry").set(process, LifecycleRegistry(process))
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
