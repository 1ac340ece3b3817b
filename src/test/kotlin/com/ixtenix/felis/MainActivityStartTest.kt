package com.ixtenix.felis

import android.net.Uri
import androidx.startup.AppInitializer
import com.unity3d.player.UnityPlayer
import di.FelisComponent
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @Before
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

    @Test
    fun mainActivityStarts() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val a = controller.get()
        println("resumed: " + a.lifecycle.currentState + " messages " + UnityPlayer.messages)
    }
}
