/*
 * Shows a splash screen that plays an optional Lottie animation and audio, both looked up by name
 * among raw resources, then opens MainActivity and finishes. onCreate resolves the resources,
 * starts building the MediaPlayer in the background and posts preload tasks. onStart launches
 * startAnimation and onStop cancels it. continueToMain only navigates in the foreground; otherwise
 * it sets a flag that onResume replays. A second launch, either as a new document or as a non-root
 * activity, finishes at once and logs a duplicate-launch event.
 */
package app.splash

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.content.ContentViewHolder
import app.core.CoreComponentImpl
import app.core.CoreComponentProvider
import app.diagnostics.Diagnostics
import app.events.DuplicateLaunchEvent
import app.immersive.ImmersiveMode
import app.logging.TaggedLogger
import app.orientation.OrientationComponent
import app.orientation.OrientationComponents
import app.orientation.OrientationController
import app.preload.Preloader
import app.tracking.TrackingProvider
import app.util.EnvironmentChecks
import app.util.RegistryEntry
import com.airbnb.lottie.LottieAnimationView
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.R
import com.ixtenix.felis.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

abstract class SplashScreenBase : AppCompatActivity() {
 @JvmField
 internal var audioResId: Int = 0
 @JvmField
 internal var mediaPlayer: MediaPlayer? = null
 /**
  * Set while the player is being built. startAnimation waits on it for up to one second, and it is
  * cleared when building completes.
  */
 private var audioJob: Deferred<Unit>? = null
 private var animationJob: Job? = null
 /**
  * Set by continueToMain when the screen is paused, and cleared by onResume when it retries.
  */
 private var pendingNavigation: Boolean = false
 private var isInForeground = false
 internal lateinit var animationView: LottieAnimationView
 private var animationResId: Int = 0
 /**
  * Once true, each later onStart (for example after the app returns from the background) skips the
  * animation and goes straight to continueToMain.
  */
 private var animationStarted = false

 private val contentHolder = ContentViewHolder(this, 1)
 private val orientationController: OrientationController

 /**
  * Keeps one OrientationComponent per activity instance in the shared registry. The destroy
  * observer is added via runOnUiThread because lifecycle observers must be registered on the main
  * thread.
  */
 init {
  val registry = OrientationComponents.registry
  val entry = registry.map.getOrPut(this) {
   val component = OrientationComponent(this)
   val created = RegistryEntry(component)
   // Drop the cached component once this activity is destroyed
   runOnUiThread {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
     override fun onDestroy(owner: LifecycleOwner) {
      registry.map.remove(this@SplashScreenBase)
     }
    })
   }
   created
  }
  orientationController = OrientationController(entry.value as OrientationComponent, this, lifecycleScope)
 }

 private val preloader = Preloader(11)

 /**
  * SupervisorJob keeps one failed release from cancelling the other coroutines launched in this
  * scope.
  */
 internal val singleDispatcherScope: CoroutineScope = run {
  val dispatcher = (CoreComponentProvider.get() as CoreComponentImpl).singleThreadDispatcher.get()
  CoroutineScope(SupervisorJob() + dispatcher)
 }

 /**
  * The cast requires the concrete subclass to be SplashActivity; any other subclass throws during
  * construction.
  */
 private val animatorListener = SplashAnimatorListener(this as SplashActivity)

 private suspend fun prepareAudioPlayer() = withContext(CoreComponentProvider.get().backgroundDispatcher()) {
  mediaPlayer = MediaPlayer.create(this@SplashScreenBase, audioResId)
  // Made after the screen was destroyed (onDestroy found no player): released at once.
  if (!isActive) releaseAudioPlayer()
 }

 /**
  * Captures the player before launching, so the release and the reset to null happen together on
  * the single thread.
  */
 private fun releaseAudioPlayer() {
  val player = mediaPlayer ?: return
  singleDispatcherScope.launch {
   player.release()
   mediaPlayer = null
  }
 }

 /**
  * Handles three cases. If the animation has already started, the screen navigates immediately. If
  * animationResId is 0, it waits 2000 ms and then navigates. Otherwise it waits at most 1000 ms
  * for the player and plays; if the player is not ready by then, the animation starts without it.
  */
 private suspend fun startAnimation() = withContext(Dispatchers.Main) {
  if (animationStarted) {
   continueToMain()
   return@withContext
  }
  animationStarted = true
  if (animationResId <= 0) {
   // No animation available, keep the splash shown for a moment instead
   delay(2000L)
   continueToMain()
   return@withContext
  }
  animationView.setAnimation(animationResId)
  animationView.addAnimatorListener(animatorListener)
  // Give the audio player a short time to get ready before playing
  withTimeoutOrNull(1000L) {
   audioJob?.await()
  }
  animationView.playAnimation()
 }

 /**
  * Cancelling the job stops a pending 2 s delay or audio wait. Duplicate-launch paths leave
  * animationResId at 0, so the check also keeps the uninitialised animationView from being
  * touched.
  */
 private fun stopAnimation() {
  animationJob?.cancel()
  animationJob = null

  if (animationResId > 0) {
   animationView.cancelAnimation()
  }
 }

 /**
  * Called from the animation-end callback, from startAnimation and from onResume. Below API 34 it
  * passes zero animations to suppress the transition.
  */
 fun continueToMain() {
  if (!isInForeground) {
   pendingNavigation = true
   return
  }
  this.startActivity(Intent(this, MainActivity::class.java))
  this.finish()
  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
   overridePendingTransition(0, 0)
  }
 }

 final override fun onConfigurationChanged(newConfig: Configuration) {
  orientationController.refresh("onConfigurationChanged")
  super.onConfigurationChanged(newConfig)
 }

 override fun onCreate(bundle: Bundle?) {
  super.onCreate(bundle)
  val analytics = TrackingProvider.analytics()

  // Launched as a new document: close this task and bring the existing one to front
  if ((intent.flags and Intent.FLAG_ACTIVITY_NEW_DOCUMENT) != 0) {
   finishAndRemoveTask()
   // The !! throws if the package has no launch intent.
   val launchIntent = packageManager.getLaunchIntentForPackage(packageName)!!
   launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
   startActivity(launchIntent)
   if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
    overridePendingTransition(0, 0)
   }
   analytics.logEvent(DuplicateLaunchEvent("NEW_DOCUMENT", null))
  } else {
   // Only the task root shows the splash; any other instance means the app is already running.
   if (isTaskRoot) {
    setContentView(R.layout.felis_activity_splash_screen)

    animationView = findViewById(R.id.splashScreenAnimation)
    // getIdentifier returns 0 for a missing resource. A 0 animation falls back to the fixed delay,
    // and a 0 audio id skips the player.
    animationResId = resources.getIdentifier("felis_splash_screen_lottie_animation", "raw", packageName)
    audioResId = resources.getIdentifier("felis_splash_screen_audio", "raw", packageName)

    if (audioResId != 0) {
     // Runs in lifecycleScope, so destroying the activity cancels it. That is the case
     // prepareAudioPlayer's isActive check handles.
     audioJob = lifecycleScope.async {
      prepareAudioPlayer()
      audioJob = null
     }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
     // Devices on Android 13 that keep the default splash exit behaviour
     val isBuggy = Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU && Build.MODEL in listOf(
         "CPH2325",
         "CPH2219",
         "SM-A032F",
         "SM-A032M",
         "RMX3710",
         "RMX3195",
         "moto g13",
         "moto g23"
        )

     if (!isBuggy) {
      splashScreen.setOnExitAnimationListener { splashScreenView -> splashScreenView.remove() }
     }
    }
    contentHolder.attach(findViewById<View>(R.id.splashScreenAnimation))
    // Routes orientation requests to the superclass setRequestedOrientation.
    orientationController.setOrientationHandler { orientation -> super.setRequestedOrientation(orientation) }

    val context = applicationContext
    if (!EnvironmentChecks.shouldSkipPreload(context)) {
     // The preload tasks are posted to the main looper, so they run in order after onCreate
     // returns.
     val handler = Handler(Looper.getMainLooper())
     handler.post(PreloadTask(preloader, context, 0))
     handler.post(PreloadTask(preloader, context, 1))
     handler.post(PreloadTask(context, preloader))
    }
    Diagnostics.setCustomKey("O7", "animatedSplashScreenShown", true)
    // Returning here skips the "finishing immediately" log, which only the two duplicate-launch
    // paths reach.
    return
   }
   finish()

   val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
   // Logs the class names of the base and top activities in the first app task, or nulls if none
   // are known.
   val ids = activityManager.appTasks.firstOrNull()?.taskInfo?.let { appTask ->
    appTask.baseActivity?.className to appTask.topActivity?.className
   }
   analytics.logEvent(DuplicateLaunchEvent(ids?.first, ids?.second))
  }
  Diagnostics.log((SplashLogging.logger as TaggedLogger).tag, "onCreate (engine part) - finishing immediately, already running")
 }

 final override fun onDestroy() {
  super.onDestroy()
  // If the player is still being built, prepareAudioPlayer releases it once creation returns.
  releaseAudioPlayer()
 }

 override fun onNewIntent(intent: Intent) {
  super.onNewIntent(intent)
  // Replaces the stored intent so later getIntent() calls see the newest launch.
  setIntent(intent)
 }

 final override fun onPause() {
  super.onPause()
  this.isInForeground = false
 }

 final override fun onResume() {
  super.onResume()
  this.isInForeground = true

  ImmersiveMode.apply(contentHolder.activity, contentHolder.contentView)

  if (pendingNavigation) {
   pendingNavigation = false
   // Posting defers navigation until onResume has finished.
   Handler(Looper.getMainLooper()).post { continueToMain() }
  }
 }

 final override fun onStart() {
  super.onStart()
  animationJob = lifecycleScope.launch {
   startAnimation()
   animationJob = null
  }
 }

 final override fun onStop() {
  super.onStop()
  // stopAnimation runs as a coroutine on the main thread after onStop returns.
  lifecycleScope.launch {
   stopAnimation()
  }
 }

 final override fun onWindowFocusChanged(hasFocus: Boolean) {
  super.onWindowFocusChanged(hasFocus)
  if (hasFocus) {
   ImmersiveMode.apply(contentHolder.activity, contentHolder.contentView)
  }
 }

 /** The screen's private steps under the names its Java coroutine steps (CreatePlayerJob, StopAnimationJob) call. */
 companion object {
  /** Releases the screen's audio player; see [releaseAudioPlayer]. */
  @JvmStatic
  @JvmName("_access\$releaseAudioPlayer")
  fun accessReleaseAudioPlayer(screen: SplashScreenBase) = screen.releaseAudioPlayer()

  /** Stops the screen's animation; see [stopAnimation]. */
  @JvmStatic
  @JvmName("_access\$stopAnimation")
  fun accessStopAnimation(screen: SplashScreenBase) = screen.stopAnimation()
 }
}
