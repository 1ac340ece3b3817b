package engineplugin

import plugins.LoadablePlugin

/** The engine's plugin of the game activity, which the engine session holds. */
interface EnginePlugin : LoadablePlugin
