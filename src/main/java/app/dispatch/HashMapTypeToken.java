/*
 * Captures the generic type HashMap<String, Object> for Gson, which erasure would otherwise lose.
 */
package app.dispatch;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
