package json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Type

/**
 * The [JsonParser] over Moshi. Also named app.json.JsonParserImpl and
 * compliance.persistence.JsonParserImpl (typealiases).
 */
class JsonParserImpl(val moshi: Moshi) : app.json.JsonParser {

    /** Malformed JSON or JSON of another shape throws [JsonParseException]. */
    override fun <T> fromJson(type: Class<T>, json: String): T? =
        try {
            moshi.adapter(type).fromJson(json)
        } catch (e: JsonDataException) {
            throw JsonParseException("Invalid json for ${type.name}", e)
        } catch (e: IOException) {
            throw JsonParseException("Invalid json for ${type.name}", e)
        }

    override fun <T> toJson(type: Class<T>, value: T): String = moshi.adapter(type).toJson(value)

    /** Writes the value as JSON text of a generic type, such as a parameterized list. */
    fun toJson(type: Type, value: Any?): String = moshi.adapter<Any>(type).toJson(value)
}
