package di.activity

import dagger.internal.Factory
import features.FeatureController

/** Makes the engine session's [FeatureController], a new one on each get. */
class FeatureControllerProvider : Factory<FeatureController> {
    override fun get(): FeatureController = FeatureController()
}
