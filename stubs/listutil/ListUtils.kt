// Facade: Kotlin's List.firstOrNull under the name image/keyer's copy of Coil's file keyer gives it.
package listutil

object ListUtils {
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()
}
