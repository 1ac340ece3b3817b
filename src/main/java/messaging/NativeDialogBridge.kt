package messaging

/**
 * Another name of [EngineMessenger], as the code that tells the engine about native dialogs
 * (closed, cancelled) casts it.
 */
interface NativeDialogBridge : EngineMessenger
