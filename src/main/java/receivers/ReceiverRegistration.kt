package receivers

import android.content.Context

/**
 * Where a [RegisteredReceiver] was registered: app.dispatch.RunnableTask op 4 unregisters it from
 * [context].
 */
class ReceiverRegistration(@JvmField val context: Context)
