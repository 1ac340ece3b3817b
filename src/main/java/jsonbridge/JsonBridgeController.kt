package jsonbridge

import analytics.Analytics
import androidx.lifecycle.LifecycleCoroutineScope

/** One game activity's JSON bridge, over its lifecycle scope (di.activity.JsonClientProvider). */
class JsonBridgeController(
    val handler: JsonBridgeHandler,
    val store: JsonBridgeStore,
    val analytics: Analytics,
    val lifecycleScope: LifecycleCoroutineScope
)
