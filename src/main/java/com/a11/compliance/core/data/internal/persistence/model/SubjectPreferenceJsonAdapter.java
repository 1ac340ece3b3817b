/*
 * Reads and writes SubjectPreference as a JSON object with "v" for a string version, "t" for a
 * long timestamp and "r" for a map of arbitrary values. Version and timestamp are required; result
 * is optional and tracked in a mask bit, so when "r" is absent a cached defaults constructor fills
 * it in. toJson always writes v, t and r in that order, boxing the primitive timestamp for its
 * adapter.
 */
package com.a11.compliance.core.data.internal.persistence.model;

import java.lang.annotation.Annotation;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;

import kotlin.collections.SetsKt;

import text.StringHelpers;

public final class SubjectPreferenceJsonAdapter extends JsonAdapter {
    public final JsonAdapter<Map<String, Object>> resultAdapter;
    public final JsonAdapter<Long> timestampAdapter;
    public final JsonAdapter<String> versionAdapter;
    /**
     * Index 0 is "v", 1 is "t" and 2 is "r"; the nested branches in fromJson follow this order.
     */
    public final Options options = Options.of("v", "t", "r");
    public volatile Constructor<SubjectPreference> constructorRef;

    public SubjectPreferenceJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Set<Annotation> annotations = SetsKt.emptySet();
        this.versionAdapter = moshi.adapter(String.class, annotations, "version");
        // Long.TYPE asks Moshi for the primitive long adapter, matching the primitive timestamp
        // field.
        this.timestampAdapter = moshi.adapter(Long.TYPE, annotations, "timestamp");
        // The result type is Map<String, Object>, the same type DynamicJsonAdapter's fromJson
        // produces.
        this.resultAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), annotations, "result");
    }

    @Override // JsonAdapter
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Long timestamp = null;
            // Only bit 2 (value 4) is used, standing for "r"; "v" and "t" have no default and are
            // not tracked.
            int i = -1;
            reader.beginObject();
            String version = null;
            Map<String, Object> map = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                map = this.resultAdapter.fromJson(reader);
                                // "r":null still clears the bit, so it yields a null result
                                // instead of the default.
                                i &= -5;
                            }
                        } else {
                            timestamp = this.timestampAdapter.fromJson(reader);
                            if (timestamp == null) {
                                // Errors carry both the property name and its JSON name, here
                                // timestamp and "t".
                                throw Util.unexpectedNull("timestamp", "t", reader);
                            }
                        }
                    } else {
                        version = this.versionAdapter.fromJson(reader);
                        if (version == null) {
                            throw Util.unexpectedNull("version", "v", reader);
                        }
                    }
                } else {
                    // Unknown names go to skipName and skipValue and are otherwise ignored.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -5 is -1 with bit 2 cleared, so "r" was present and the plain constructor is used;
            // version is checked before timestamp, so input lacking both reports version.
            if (i == -5) {
                if (version == null) {
                    throw Util.missingProperty("version", "v", reader);
                }
                if (timestamp != null) {
                    return new SubjectPreference(version, timestamp.longValue(), map);
                }
                throw Util.missingProperty("timestamp", "t", reader);
            }
            Constructor<SubjectPreference> constructor = this.constructorRef;
            if (constructor == null) {
                // Parameters are version, primitive long timestamp, result, the mask and the
                // marker; here the mask is -1, so bit 2 asks for result's default.
                constructor = SubjectPreference.class.getDeclaredConstructor(String.class, Long.TYPE, Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The required fields are checked after the constructor lookup, so a failing input
            // still caches the constructor.
            if (version == null) {
                throw Util.missingProperty("version", "v", reader);
            }
            if (timestamp == null) {
                throw Util.missingProperty("timestamp", "t", reader);
            }
            // timestamp is passed boxed; reflection unboxes it for the long parameter.
            SubjectPreference newInstance = constructor.newInstance(version, timestamp, map, Integer.valueOf(i), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // JsonAdapter
    public void toJson(JsonWriter writer, Object value) throws IOException {
        SubjectPreference subjectPreference = (SubjectPreference) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (subjectPreference == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("v");
        this.versionAdapter.toJson(writer, subjectPreference.version);
        writer.name("t");
        this.timestampAdapter.toJson(writer, Long.valueOf(subjectPreference.timestamp));
        writer.name("r");
        this.resultAdapter.toJson(writer, subjectPreference.result);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return StringHelpers.withCapacity(39, "GeneratedJsonAdapter(SubjectPreference)");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
