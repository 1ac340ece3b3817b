package jsonbridgedi

import dagger.internal.DoubleCheck
import dagger.internal.Provider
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
        b = DoubleCheck.provider(Provider { JsonBridgeStore() })
        c = ValueProvider<Analytics> { CoreComponentAccess.get().analytics() }
    }
}
