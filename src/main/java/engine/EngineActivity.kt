package engine

/** The Unity host activity under its engine name; see [app.unity.BaseUnityActivity]. */
typealias EngineActivity = app.unity.BaseUnityActivity
