package com.ixtenix.felis.core.info

/** The game engine the app runs, found from the engine classes present in the app. */
enum class AppGameEngine {
    UNKNOWN,
    UNITY,
    STARLITE;

    companion object {
        /** The engine whose player class the app holds; UNKNOWN when none is found. */
        @JvmStatic
        fun detect(classLoader: ClassLoader? = AppGameEngine::class.java.classLoader): AppGameEngine {
            val present = { name: String ->
                runCatching { Class.forName(name, false, classLoader) }.isSuccess
            }
            return when {
                present("com.unity3d.player.UnityPlayer") -> UNITY
                else -> UNKNOWN
            }
        }
    }
}
