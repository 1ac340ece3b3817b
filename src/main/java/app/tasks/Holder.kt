package app.tasks

/**
 * What a callback lambda captured: [value], the object it was made for (for Retrofit's
 * callback runnables of [RunnableTask] modes 4 and 5, the http.CallbackCall).
 */
class Holder(@JvmField val value: Any?)
