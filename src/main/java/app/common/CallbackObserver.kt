package app.common

import androidx.lifecycle.Observer

/**
 * A LiveData observer; [kind] selects what it does with each value. Kind 8 hands the value to
 * [callback] (the inventory's ads-settings handler).
 */
class CallbackObserver(val kind: Int, val callback: Function1<Any?, Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            8 -> callback(value)
            else -> throw IllegalArgumentException("no observer of kind $kind")
        }
    }
}
