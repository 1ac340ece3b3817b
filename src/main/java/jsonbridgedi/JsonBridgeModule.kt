package jsonbridgedi

import dagger.internal.DoubleCheck
import dagger.internal.Provider
import analytics.Analytics
import app.util.PairHolder
import core.CoreComponentAccess
import inject.ValueProvider
import jsonbridge.JsonBridgeStore

/**
 * The JSON bridge's bindings: [PairHolder.b] the bridge's one store, [PairHolder.c] the app graph's analytics
 * (core.CoreComponent.analytics).
 */
class JsonBridgeModule {
    @JvmField
    val bindings = PairHolder().apply {
        b = DoubleCheck.provider(Provider { JsonBridgeStore() })
        c = ValueProvider<Analytics> { CoreComponentAccess.get().analytics() }
    }
}
