/*
 * Converts arbitrary JSON objects to and from Map<String, Object> for Moshi. fromJson hands the
 * reader to readValue, which recurses through arrays and objects and builds lists,
 * insertion-ordered maps, strings, boxed numbers, booleans and nulls; exceptions thrown during
 * that walk are caught and turn into a null result. toJson gives the map straight to the writer.
 * The class has no fields besides INSTANCE.
 */
package com.a11.compliance.core.data.internal.persistence.model;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;

import app.dispatch.CommonHelpersKt;

import enums.EnumOrdinals;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import logging.FileLogger;
import logging.Logs;

import mappings.TokenMappings;

import text.StringHelpers;

public final class DynamicJsonAdapter {
    public static final DynamicJsonAdapter INSTANCE = new DynamicJsonAdapter();

    /**
     * Returns null instead of throwing when reading fails with any Exception. Only IOException,
     * JsonDataException and IllegalStateException are logged, and only while Logs.enabled.
     */
    @FromJson
    public final Map<String, Object> fromJson(JsonReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        try {
            // A top-level JSON null gives null here; a top-level array or scalar fails the map
            // cast and ends in the final catch branch, returning null without logging.
            return TypeIntrinsics.asMutableMap(readValue(reader));
        } catch (Exception e) {
            if (e instanceof IOException) {
                if (Logs.enabled) {
                    FileLogger fileLogger = Logs.fileLogger;
                    if (fileLogger != null) {
                        fileLogger.log("ioException");
                    } else {
                        // With logging on but fileLogger still null, this exception is raised
                        // inside the catch block, so it reaches the caller instead of becoming
                        // null.
                        Intrinsics.throwUninitializedPropertyAccessException("fileLogger");
                        throw null;
                    }
                }
                return null;
            } else if (e instanceof JsonDataException) {
                if (Logs.enabled) {
                    FileLogger fileLogger2 = Logs.fileLogger;
                    if (fileLogger2 != null) {
                        fileLogger2.log("JsonDataException");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("fileLogger");
                        throw null;
                    }
                }
                return null;
            } else if (e instanceof IllegalStateException) {
                if (Logs.enabled) {
                    FileLogger fileLogger3 = Logs.fileLogger;
                    if (fileLogger3 != null) {
                        fileLogger3.log("IllegalStateException");
                        return null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("fileLogger");
                    throw null;
                }
                return null;
            } else {
                return null;
            }
        }
    }

    @ToJson
    public final void toJson(JsonWriter writer, Map<String, Object> map) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // jsonValue walks the nested lists, maps, strings, numbers and booleans itself, so no
        // per-type adapter is consulted on the way out.
        writer.jsonValue(map);
    }

    public static Serializable readValue(JsonReader reader) throws IOException {
        // The token ordinal, shifted by one, is translated through TokenMappings.kinds; the
        // branches below read kind 1 as an array, 2 as an object, 3 as a string, 4 as a number, 5
        // as a boolean and 6 as a null, and any other kind throws.
        int token = (reader.peek().ordinal() + 1);
        int kind = TokenMappings.kinds[EnumOrdinals.ordinal(token)];
        if (kind == 1) {
            ArrayList list = new ArrayList();
            reader.beginArray();
            while (reader.hasNext()) {
                Serializable value = readValue(reader);
                if (value != null) {
                    // Null elements are dropped, so [1, null, 2] comes back as a two-element list.
                    list.add(value);
                }
            }
            reader.endArray();
            return list;
        } else if (kind == 2) {
            LinkedHashMap map = new LinkedHashMap();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                Serializable value = readValue(reader);
                Intrinsics.checkNotNull(name);
                Object previous = map.put(name, value);
                // Only a non-null earlier value counts as a clash: {"a":1,"a":2} throws, but
                // {"a":null,"a":2} quietly keeps 2.
                if (previous != null) {
                    StringBuilder message = CommonHelpersKt.builderOf("Map key '", name, "' has multiple values at path ", reader.getPath(), ": ");
                    message.append(previous);
                    message.append(" and ");
                    message.append(value);
                    throw new JsonDataException(message.toString());
                }
            }
            reader.endObject();
            return map;
        } else if (kind == 3) {
            return reader.nextString();
        } else if (kind == 4) {
            // Tries a boolean first, then a long, then a double
            try {
                // Each read that fails with JsonDataException falls through to the next wider one:
                // 7 returns an Integer, 3000000000 overflows int and returns a Long, 1.5 returns a
                // Double, and a number none of them accept returns null.
                return reader.nextInt();
            } catch (JsonDataException notBoolean) {
                try {
                    return reader.nextLong();
                } catch (JsonDataException notLong) {
                    try {
                        return reader.nextDouble();
                    } catch (JsonDataException notDouble) {
                        return null;
                    }
                }
            }
        } else if (kind == 5) {
            return reader.nextBoolean();
        } else if (kind == 6) {
            reader.nextNull();
            return null;
        }
        // Reached only for a kind outside 1 to 6; inside fromJson this exception is caught and
        // logged as IllegalStateException when logging is on.
        throw new IllegalStateException("Expected a value but was " + StringHelpers.tokenName((reader.peek().ordinal() + 1)) + " at path " + reader.getPath());
    }
}
