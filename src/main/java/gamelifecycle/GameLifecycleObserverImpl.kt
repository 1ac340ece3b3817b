package gamelifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the game activity's lifecycle for the whole process: the app graph holds one, and each
 * game activity adds it in onCreate unless it is already [isAttached]. [state] tells whether the
 * game is created, started or resumed; when the activity is destroyed it is detached, so the next
 * game activity attaches it again.
 */
class GameLifecycleObserverImpl : DefaultLifecycleObserver {
    /** Whether a game activity's lifecycle holds this observer. */
    @Volatile
    var isAttached: Boolean = false
        private set

    private val _state = MutableStateFlow(Lifecycle.State.INITIALIZED)

    /** The game activity's lifecycle state; DESTROYED when no game activity runs. */
    val state: StateFlow<Lifecycle.State> = _state

    override fun onCreate(owner: LifecycleOwner) {
        isAttached = true
        _state.value = Lifecycle.State.CREATED
    }

    override fun onStart(owner: LifecycleOwner) {
        _state.value = Lifecycle.State.STARTED
    }

    override fun onResume(owner: LifecycleOwner) {
        _state.value = Lifecycle.State.RESUMED
    }

    override fun onPause(owner: LifecycleOwner) {
        _state.value = Lifecycle.State.STARTED
    }

    override fun onStop(owner: LifecycleOwner) {
        _state.value = Lifecycle.State.CREATED
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        isAttached = false
        _state.value = Lifecycle.State.DESTROYED
    }
}
