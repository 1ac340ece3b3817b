/*
 * Carries a name as a coroutine context element stored under CoroutineNameKey.
 */
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement

data class CoroutineName(
    val name: String
) : AbstractCoroutineContextElement(CoroutineNameKey) {
    override fun toString(): String = "CoroutineName($name)"
}
