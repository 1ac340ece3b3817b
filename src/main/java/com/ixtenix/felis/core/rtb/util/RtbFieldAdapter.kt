/*
 * Moshi adapter that turns a JSON value into an RtbField and writes the field's value back as raw
 * JSON. Strings are kept as text, numbers become Long or Double, and every other token is wrapped
 * as the value readJsonValue returns.
 */
package com.ixtenix.felis.core.rtb.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import rtbfield.RtbField
import java.io.IOException

class RtbFieldAdapter {
    @FromJson
    @Throws(IOException::class)
    fun fromJson(reader: JsonReader): RtbField {
        val value: RtbField
        when (reader.peek()) {
            JsonReader.Token.STRING -> {
                val s: String = reader.nextString()
                value = RtbField(s)
            }

            JsonReader.Token.NUMBER -> {
                val s: String = reader.nextString()
                // The number is read as text and tried with toLongOrNull, then Double, then Float; the
                // cast throws if all return null.
                val number: Number? = s.toLongOrNull() ?: s.toDoubleOrNull() ?: s.toFloatOrNull()
                // For example, "12" becomes 12L because toLongOrNull succeeds, while "1.5" and
                // "1e3" fail that step and become Doubles.
                value = RtbField(number as Any)
            }

            else -> {
                value = RtbField(reader.readJsonValue())
            }
        }

        return value
    }

    @ToJson
    fun toJson(writer: JsonWriter, field: RtbField?) {
        // A null field, or a field with a null value, is written as JSON null.
        writer.jsonValue(field?.value)
    }
}
