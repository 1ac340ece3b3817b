package observers

import androidx.lifecycle.Observer

/** Hands each value it observes to [action] (kind 10: the promo news config). */
class NewsObserver(private val kind: Int, private val action: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            10 -> @Suppress("UNCHECKED_CAST") (action as (Any?) -> Unit).invoke(value)
            else -> throw IllegalArgumentException("Unknown news observer $kind")
        }
    }
}
