package engine.bridge

/** Another name of [messaging.EngineMessenger], as LazyProvider kind 11 casts the engine messenger to it. */
typealias NativeMessageSender = messaging.EngineMessenger
