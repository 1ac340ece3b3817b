package features

/** The game activity's feature controller, which the engine session holds (di.activity.EngineSessionProvider). */
class FeatureController
