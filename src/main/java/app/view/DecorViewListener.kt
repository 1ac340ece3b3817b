package app.view

import app.insets.InsetsListener
import app.metadata.ResourceMetadata
import app.navigation.LifecycleHookObserver
import app.purchase.PurchaseNotifier
import K.L0_2
import K.mutableStateOf
import M.e_2
import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import ra.c_2
import v0.K_2
import x0.I_2

public class DecorViewListener : PurchaseNotifier {
  @JvmField
  public val decorView: Any

  @JvmField
  public var dispatch: Any? = null

  /**
   * Keeps the given values as they are; the c_2 goes into dispatch.
   */
  public constructor(decorView: Any, dispatch: c_2) {
    this.decorView = decorView
    this.dispatch = dispatch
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
        activity.lifecycle.a(lifecycleObserver)
      }
    }
  }

  public constructor(decorView: I_2, state: K_2) {
    this.decorView = decorView
    this.dispatch = mutableStateOf(state)
  }

  public constructor(mode: Int) {
    when (mode) {
      // 5: reference array and queue; otherwise an in-memory DataOutputStream
      5 -> {
        // Reference slots start at 16 entries, all null.
        this.decorView = e_2(0, arrayOfNulls<Reference<*>>(16))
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
   * Only the (I_2, K_2) constructor puts a state holder in dispatch; otherwise this cast throws.
   */
  public fun currentState(): K_2 = (dispatch as L0_2).value as K_2

  /**
   * Requires a decorView built with mode 1; it replaces whatever dispatch held before.
   */
  public fun setDecorView(contentView: View) {
    this.dispatch = contentView
    val owner: FragmentActivity = decorView as FragmentActivity
    ResourceMetadata.bind(owner, contentView)

    // system UI visibility callbacks are only registered below API 30
    if (Build.VERSION.SDK_INT < 30) {
      val insetsListener = InsetsListener(1, this)
      owner.window.decorView.setOnSystemUiVisibilityChangeListener(insetsListener)
    }
  }
}
