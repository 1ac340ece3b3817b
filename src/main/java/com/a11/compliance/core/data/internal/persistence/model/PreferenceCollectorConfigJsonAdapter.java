/*
 * Reads and writes PreferenceCollectorConfig as a JSON object with two required string fields,
 * "screenId" and "background", both handled by one shared string adapter. fromJson accepts the
 * fields in any order and builds the object only after the object closes; toJson writes them back
 * in fixed order.
 */
package com.a11.compliance.core.data.internal.persistence.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

import text.StringHelpers;

public final class PreferenceCollectorConfigJsonAdapter extends JsonAdapter {
    /**
     * Index 0 is "screenId" and 1 is "background"; the branches in fromJson depend on this order.
     */
    public final Options options = Options.of("screenId", "background");
    public final JsonAdapter<String> stringAdapter;

    public PreferenceCollectorConfigJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "screenId");
    }

    @Override // JsonAdapter
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String screenId = null;
        String background = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // A repeated name overwrites the earlier value, so the last occurrence
                        // wins.
                        background = this.stringAdapter.fromJson(reader);
                        // An explicit JSON null fails here with unexpectedNull, unlike an absent
                        // name, which is reported as missingProperty after the loop.
                        if (background == null) {
                            throw Util.unexpectedNull("background", "background", reader);
                        }
                    }
                } else {
                    screenId = this.stringAdapter.fromJson(reader);
                    if (screenId == null) {
                        throw Util.unexpectedNull("screenId", "screenId", reader);
                    }
                }
            } else {
                // Unknown names go to skipName and skipValue and are otherwise ignored.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // screenId is checked first, so input lacking both names is reported as missing screenId.
        if (screenId == null) {
            throw Util.missingProperty("screenId", "screenId", reader);
        }
        if (background != null) {
            return new PreferenceCollectorConfig(screenId, background);
        }
        throw Util.missingProperty("background", "background", reader);
    }

    @Override // JsonAdapter
    public void toJson(JsonWriter writer, Object value) throws IOException {
        PreferenceCollectorConfig preferenceCollectorConfig = (PreferenceCollectorConfig) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (preferenceCollectorConfig == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("screenId");
        this.stringAdapter.toJson(writer, preferenceCollectorConfig.screenId);
        writer.name("background");
        this.stringAdapter.toJson(writer, preferenceCollectorConfig.background);
        writer.endObject();
    }

    @Override
    public final String toString() {
        // 47 is the length of the label: 21 for the prefix, 25 for the class name and 1 for the
        // closing parenthesis.
        return StringHelpers.withCapacity(47, "GeneratedJsonAdapter(PreferenceCollectorConfig)");
    }
}
