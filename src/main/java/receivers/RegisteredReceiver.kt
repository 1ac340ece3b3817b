package receivers

import android.content.BroadcastReceiver

/** A broadcast receiver registered at run time, and unregistered through a [ReceiverRegistration]. */
abstract class RegisteredReceiver : BroadcastReceiver()
