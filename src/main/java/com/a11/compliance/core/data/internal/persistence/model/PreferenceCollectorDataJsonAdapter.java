/*
 * Reads and writes PreferenceCollectorData as a JSON object with short names "t", "p", "rT" and
 * "failReason", each optional and each accepting null. fromJson records in a four-bit mask which
 * names were seen; when all four appear it calls the plain constructor, otherwise it calls a
 * cached defaults constructor with the mask so absent fields get the class's defaults. toJson
 * writes all four names on every call, in that order.
 */
package com.a11.compliance.core.data.internal.persistence.model;

import java.lang.annotation.Annotation;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import text.StringHelpers;

public final class PreferenceCollectorDataJsonAdapter extends JsonAdapter {
    /**
     * Used for both "t" and "failReason", since both are strings.
     */
    public final JsonAdapter<String> preferenceCollectorIdAdapter;
    public final JsonAdapter<PreferenceCollectorPayload> payloadAdapter;
    public final JsonAdapter<ReturnType> returnTypeAdapter;
    /**
     * The order fixes the indexes 0 to 3 that fromJson branches on, and index n owns bit n of the
     * mask.
     */
    public final Options options = Options.of("t", "p", "rT", "failReason");
    public volatile Constructor<PreferenceCollectorData> constructorRef;

    public PreferenceCollectorDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Set<Annotation> annotations = SetsKt.emptySet();
        this.preferenceCollectorIdAdapter = moshi.adapter(String.class, annotations, "preferenceCollectorId");
        this.payloadAdapter = moshi.adapter(PreferenceCollectorPayload.class, annotations, "payload");
        this.returnTypeAdapter = moshi.adapter(ReturnType.class, annotations, "returnType");
    }

    @Override // JsonAdapter
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each present name clears its bit: "t" clears 1, "p" clears 2, "rT" clears 4 and
            // "failReason" clears 8, so the mask only shrinks from -1.
            int i = -1;
            String preferenceCollectorId = null;
            PreferenceCollectorPayload preferenceCollectorPayload = null;
            ReturnType returnType = null;
            String failReason = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        preferenceCollectorId = this.preferenceCollectorIdAdapter.fromJson(reader);
                        // No null check here, so "t":null counts as present and clears the bit,
                        // keeping null rather than the default.
                        i &= -2;
                    } else if (index == 1) {
                        preferenceCollectorPayload = this.payloadAdapter.fromJson(reader);
                        i &= -3;
                    } else if (index == 2) {
                        returnType = this.returnTypeAdapter.fromJson(reader);
                        i &= -5;
                    } else if (index == 3) {
                        failReason = this.preferenceCollectorIdAdapter.fromJson(reader);
                        i &= -9;
                    }
                } else {
                    // Unknown names go to skipName and skipValue and are otherwise ignored.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -16 is -1 with all four low bits cleared, meaning every name appeared.
            if (i == -16) {
                return new PreferenceCollectorData(preferenceCollectorId, preferenceCollectorPayload, returnType, failReason);
            }
            Constructor<PreferenceCollectorData> constructor = this.constructorRef;
            // Looked up once by reflection and kept in the volatile field for later calls.
            if (constructor == null) {
                constructor = PreferenceCollectorData.class.getDeclaredConstructor(String.class, PreferenceCollectorPayload.class, ReturnType.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Example: with only "t" and "p" given, i is -1 & -2 & -3 = -4, whose set bits 4 and 8
            // make the constructor default returnType and failReason.
            PreferenceCollectorData newInstance = constructor.newInstance(preferenceCollectorId, preferenceCollectorPayload, returnType, failReason, Integer.valueOf(i), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // JsonAdapter
    public void toJson(JsonWriter writer, Object value) throws IOException {
        PreferenceCollectorData preferenceCollectorData = (PreferenceCollectorData) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (preferenceCollectorData == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("t");
        this.preferenceCollectorIdAdapter.toJson(writer, preferenceCollectorData.preferenceCollectorId);
        writer.name("p");
        this.payloadAdapter.toJson(writer, preferenceCollectorData.payload);
        writer.name("rT");
        this.returnTypeAdapter.toJson(writer, preferenceCollectorData.returnType);
        writer.name("failReason");
        this.preferenceCollectorIdAdapter.toJson(writer, preferenceCollectorData.failReason);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return StringHelpers.withCapacity(45, "GeneratedJsonAdapter(PreferenceCollectorData)");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
