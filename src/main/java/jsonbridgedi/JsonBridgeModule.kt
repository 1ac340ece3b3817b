package jsonbridgedi

import analytics.Analytics
import androidx.core.view.e0_2
import core.CoreComponentAccess
import inject.ValueProvider
import jsonbridge.JsonBridgeStore

/**
 * The JSON bridge's bindings: [e0_2.b] the bridge's one store, [e0_2.c] the app graph's analytics
 * (core.CoreComponent.analytics).
 */
class JsonBridgeModule {
    @JvmField
    val bindings = e0_2().apply {
        b = pa.b_2.b { JsonBridgeStore() }
        c = ValueProvider<Analytics> { CoreComponentAccess.get().analytics() }
    }
}
