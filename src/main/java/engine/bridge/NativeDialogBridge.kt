package engine.bridge

/** Another name of [messaging.NativeDialogBridge]. */
typealias NativeDialogBridge = messaging.NativeDialogBridge
