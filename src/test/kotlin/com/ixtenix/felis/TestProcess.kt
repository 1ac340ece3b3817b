package com.ixtenix.felis

import android.net.Uri
import androidx.startup.AppInitializer
import di.FelisComponent
import org.robolectric.RuntimeEnvironment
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
    val resolver = RuntimeEnvironment.getApplication().contentResolver
    for (authority in listOf("com.ixtenix.felis.androidx-startup", "com.ixtenix.felis.FelisInitProvider")) {
        resolver.acquireContentProviderClient(Uri.parse("content://$authority"))!!.close()
    }
}
