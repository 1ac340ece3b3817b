package di.activity

import features.FeatureController

/** Makes the engine session's [FeatureController], a new one on each get. */
class FeatureControllerProvider : pa.c_2<FeatureController> {
    override fun get(): FeatureController = FeatureController()
}
