package app.events

/** The event holder app.support.ValueConverter kind 10 takes. */
class EventHolder
