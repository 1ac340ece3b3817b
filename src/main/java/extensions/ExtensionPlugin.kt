package extensions

import plugins.LoadablePlugin

/** An extension of the game activity, loaded with it. */
interface ExtensionPlugin : LoadablePlugin
