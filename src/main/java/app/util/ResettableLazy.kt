package app.util

import kotlin.reflect.KProperty

/** A lazy value that [reset] drops, so that the next read computes it again. */
class ResettableLazy<T>(private val initializer: () -> T) {
    private var value: Lazy<T> = lazy(initializer)

    fun reset() {
        value = lazy(initializer)
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value.value
}
