package nativebridge

/** The name nativebridge.NativeDialogBridge for [messaging.NativeDialogBridge], the engine messenger. */
typealias NativeDialogBridge = messaging.NativeDialogBridge
