package app.input

/** The view state app.support.ValueConverter kind 1 takes. */
class ViewState

/** The action event app.support.ValueConverter kind 2 takes. */
class ActionEvent
