package app.view

import app.insets.InsetsListener
import app.metadata.ResourceMetadata
import app.navigation.LifecycleHookObserver
import app.purchase.PurchaseNotifier
import androidx.compose.runtime.collection.mutableVectorOf
import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * The activity (mode 1, for immersive mode: [setDecorView]) or a weak reference to it (other modes,
 * cleared when the activity is destroyed), and the view or observer that goes with it; [decorView] and
 * [dispatch] are kept in the fields [host] and [target] (the names app.navigation.LifecycleHookObserver and
 * app.insets.InsetsListener read). app.billing3.BillingCore reads the weak form as
 * [activityReference] and [lifecycleObserver].
 */
public class DecorViewListener : PurchaseNotifier {
  /** The activity, or a weak reference to it; also named [decorView] and [activityReference]. */
  public lateinit var host: Any

  /** The content view (mode 1) or the observer that clears [host]; also named [dispatch]. */
  @JvmField
  public var target: Any? = null

  public var decorView: Any
    get() = host
    set(value) { host = value }

  public var dispatch: Any?
    get() = target
    set(value) { target = value }

  /** The weakly held activity (for app.billing3.BillingCore). */
  @Suppress("UNCHECKED_CAST")
  public val activityReference: WeakReference<FragmentActivity>
    get() = host as WeakReference<FragmentActivity>

  /** The observer that clears [activityReference] when the activity is destroyed. */
  public val lifecycleObserver: LifecycleObserver
    get() = target as LifecycleObserver

  /** BillingCore's form: [activity] held weakly, as the modes other than 1 hold it; null holds none. */
  public constructor(activity: FragmentActivity?) {
    this.host = WeakReference(activity)
    if (activity != null) {
      val lifecycleObserver = LifecycleHookObserver(3, this)
      this.target = lifecycleObserver
      activity.lifecycle.addObserver(lifecycleObserver)
    }
  }

  public constructor(
    activity: FragmentActivity,
    mode: Int,
  ) {
    when (mode) {
      // Mode 1 keeps a strong reference to the activity, which setDecorView needs for its cast.
      1 -> this.decorView = activity
      else -> {
        // Other modes hold the activity only weakly, and a lifecycle observer is kept in dispatch.
        this.decorView = WeakReference(activity)

        // set LifecycleObserver
        val lifecycleObserver = LifecycleHookObserver(3, this)
        this.dispatch = lifecycleObserver
        activity.lifecycle.addObserver(lifecycleObserver)
      }
    }
  }

  public constructor(mode: Int) {
    when (mode) {
      // 5: reference array and queue; otherwise an in-memory DataOutputStream
      5 -> {
        // Reference slots start at 16 entries, all null.
        this.decorView = mutableVectorOf<Reference<*>>()
        this.dispatch = ReferenceQueue<Any>()
      }
      else -> {
        // The buffer starts at 512 bytes; the DataOutputStream in dispatch writes into it.
        val stream = ByteArrayOutputStream(512)
        this.decorView = stream
        this.dispatch = DataOutputStream(stream)
      }
    }
  }

  /**
   * Requires a decorView built with mode 1; it replaces whatever dispatch held before.
   */
  public fun setDecorView(contentView: View) {
    this.dispatch = contentView
    val owner: FragmentActivity = decorView as FragmentActivity
    ResourceMetadata.bind(owner, contentView)

    // system UI visibility callbacks are only registered below API 30
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      val insetsListener = InsetsListener(1, this)
      owner.window.decorView.setOnSystemUiVisibilityChangeListener(insetsListener)
    }
  }
}
