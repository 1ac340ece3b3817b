package hub

import gameservices.GameServicesListener
import signin.SignInListener
import java.util.concurrent.CopyOnWriteArrayList

/** Who listens to the game services and to sign-in (app.tasks.ObserverBinding takes them off again). */
class ListenerHub {
    @JvmField
    val gameServicesListeners: MutableCollection<GameServicesListener> = CopyOnWriteArrayList()

    @JvmField
    val signInListeners: MutableCollection<SignInListener> = CopyOnWriteArrayList()
}
