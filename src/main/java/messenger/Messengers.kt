package messenger

/** Another name of [messaging.EventSink]. */
typealias EventSink = messaging.EventSink

/** Another name of [messaging.NativeDialogBridge]. */
typealias NativeDialogBridge = messaging.NativeDialogBridge
