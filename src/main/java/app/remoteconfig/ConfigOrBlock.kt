package app.remoteconfig

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A remote config as the server answered it (a JSON object), kept whole in the config cache; the
 * app reads its values by name.
 */
class ConfigOrBlock(val json: JsonObject) {
    /** The config's id. */
    val id: String? get() = json.text("id")

    /** The config servers' base URLs that the next load tries first. */
    val baseUrls: List<String>? get() = json.texts("baseUrls")

    /** The user's country as the server sees it. */
    val countryCode: String? get() = json.text("countryCode")

    /** The packages whose installation the next request reports. */
    val validPkgs: List<String>? get() = json.texts("validPkgs")

    private fun JsonObject.text(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.texts(key: String): List<String>? =
        get(key)?.takeIf(JsonElement::isJsonArray)?.asJsonArray?.map { it.asString }
}

/** The config that this answer holds. */
fun JsonObject.toConfig(): ConfigOrBlock = ConfigOrBlock(this)
