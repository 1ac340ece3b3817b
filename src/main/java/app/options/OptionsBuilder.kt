package app.options

/** The options app.support.ValueConverter kind 8 builds an execution config from. */
class OptionsBuilder {
    var enabled = false
}
