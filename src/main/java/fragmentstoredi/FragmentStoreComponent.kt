package fragmentstoredi

import androidx.fragment.app.FragmentActivity
import core.CoreComponent

/** One activity's fragment-store component over the app's core; its dependency is that core. */
class FragmentStoreComponent(@JvmField val coreComponent: CoreComponent, @JvmField val activity: FragmentActivity) {
    @JvmField
    val dependencyProvider: pa.d_2<CoreComponent> = pa.d_2.a(coreComponent)
}
