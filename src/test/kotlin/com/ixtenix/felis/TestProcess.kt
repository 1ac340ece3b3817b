package com.ixtenix.felis

import android.net.Uri
import app.gameservices.GameServicesDelegate
import cn.uc.gamesdk.UCGameSdk
import com.ixtenix.felis.authentication.uc.UcAuthentication
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import di.FelisComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts the manifest's providers as the framework does at process start, in their initOrder:
 * FelisInitProvider's first, then androidx.startup's (Robolectric creates them on first access
 * through their authority). Each call is a new process: what runs once a process runs again, for
 * this test's application (the billing graph and WorkManager are made again too).
 */
fun startProcess() {
    FelisComponent.instance = null
    app.billing.di.AppComponent.made = null
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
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
    val uncaught = Thread.getDefaultUncaughtExceptionHandler()
    logging.AppLogger.listeners.clear()
    for (authority in listOf("com.ixtenix.felis.FelisInitProvider", "com.ixtenix.felis.androidx-startup")) {
        resolver.acquireContentProviderClient(Uri.parse("content://$authority"))!!.close()
    }
    // The crash reporter (Bugly) takes over uncaught exceptions and ends the process after one; the
    // test JVM keeps its own, so that a worker thread's exception doesn't end the whole run.
    Thread.setDefaultUncaughtExceptionHandler(uncaught)
    newGameServices()
}

/**
 * The game services and the UC SDK (stand-in) of a new process: the services' lazy (kotlin's lazy, synchronized) gets a new
 * UcAuthentication and the SDK has no receivers left, as in a process that has not signed in yet.
 */
private fun newGameServices() {
    val lazy = GameServicesDelegate.delegate
    lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, UcAuthentication())
    (UCGameSdk::class.java.getDeclaredField("receivers").apply { isAccessible = true }
        .get(UCGameSdk.defaultSdk()) as MutableList<*>).clear()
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

/**
 * Closes the activity and lets the process lifecycle follow it to the background (the process
 * lifecycle waits 700 ms), so that the next test's process starts in it.
 */
fun ActivityController<*>.closeInProcess() {
    close()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
}

/** The data of the analytics events kept in the app's database, oldest first (an app event's is its JSON). */
fun keptAnalyticsEvents(): List<String> {
    val file = RuntimeEnvironment.getApplication().getDatabasePath("o7_analytics.db")
    if (!file.exists()) return emptyList()
    val db = androidx.sqlite.driver.AndroidSQLiteDriver().open(file.path)
    try {
        return db.prepare("SELECT data FROM o7_analytics_events ORDER BY seqNum").use { rows ->
            buildList { while (rows.step()) add(rows.getText(0)) }
        }
    } finally {
        db.close()
    }
}

/** The app's own analytics events kept in the app's database, oldest first. */
fun keptAppEvents(): List<org.json.JSONObject> =
    keptAnalyticsEvents().filter { it.startsWith("{") }.map { org.json.JSONObject(it) }
