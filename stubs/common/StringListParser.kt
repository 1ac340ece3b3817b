// Facade: AndroidX Navigation's parsing of one string-list argument value: the value is the list's one item.
package common

object StringListParser {
    fun parseStringList(value: String): List<String> = listOf(value)
}
