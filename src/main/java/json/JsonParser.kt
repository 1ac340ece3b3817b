package json

/**
 * Turns objects into JSON and back. Also named app.json.JsonParser (a sub-interface, for Java),
 * and app.json.JsonSerializer and compliance.persistence.JsonParser (typealiases).
 */
interface JsonParser {

    /** Reads a value of the type from the JSON text; null for a JSON null. */
    fun <T> fromJson(type: Class<T>, json: String): T?

    /** Writes the value as JSON text. */
    fun <T> toJson(type: Class<T>, value: T): String

    /** Same as [fromJson]. */
    fun <T> decode(type: Class<T>, json: String): T? = fromJson(type, json)

    /** Same as [toJson]. */
    fun <T> encode(type: Class<T>, value: T): String = toJson(type, value)

    /** Same as [toJson]. */
    fun <T> serialize(type: Class<T>, value: T): String = toJson(type, value)
}
