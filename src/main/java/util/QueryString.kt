package util

import java.net.URLEncoder

/**
 * The map as a URL query string, `key=value` pairs joined by `&` in the map's order, each side
 * URL-encoded (UTF-8; a space becomes `+`). Entries whose value is null are left out, as they are
 * from the JSON form of the same parameters.
 */
fun Map<String, *>.toQueryString(): String =
    entries.filter { it.value != null }.joinToString("&") { (key, value) ->
        URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8")
    }
