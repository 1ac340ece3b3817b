package optional

import plugins.LoadablePlugin

/** A plugin the build may leave out; when none is given, the activity has none. */
interface OptionalPlugin : LoadablePlugin
