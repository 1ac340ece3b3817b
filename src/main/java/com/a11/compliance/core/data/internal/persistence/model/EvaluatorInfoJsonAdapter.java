/*
 * Reads and writes EvaluatorInfo as a JSON object whose "id" holds an Evaluators value and whose
 * "p" holds a string-to-string map, each field going through an adapter taken from the Moshi
 * instance at construction. fromJson requires "id" and treats "p" as optional: it records in a bit
 * mask whether "p" was seen and, when it was not, builds the object through the constructor that
 * takes that mask, so the class's own default for parameters applies. toJson always writes both
 * names, id then p.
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

public final class EvaluatorInfoJsonAdapter extends JsonAdapter {
    public final JsonAdapter<Evaluators> idAdapter;
    public final JsonAdapter<Map<String, String>> parametersAdapter;
    /**
     * The order sets the index that selectName returns: 0 is "id" and 1 is "p". The branches in fromJson
     * must match this order.
     */
    public final Options options = Options.of("id", "p");
    /**
     * Filled on the first fromJson call that needs the defaults constructor; volatile so a
     * constructor stored by one thread is visible to others.
     */
    public volatile Constructor<EvaluatorInfo> constructorRef;

    public EvaluatorInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Set<Annotation> annotations = SetsKt.emptySet();
        this.idAdapter = moshi.adapter(Evaluators.class, annotations, "id");
        this.parametersAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class), annotations, "parameters");
    }

    @Override // JsonAdapter
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Evaluators evaluators = null;
            // Bit 1 (value 2) stands for "p"; all bits start set, and reading "p" clears it,
            // turning -1 into -3.
            int i = -1;
            reader.beginObject();
            Map<String, String> map = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            // An explicit null for "p" is accepted and still clears the bit, so
                            // the result holds a null map rather than the default.
                            map = this.parametersAdapter.fromJson(reader);
                            i &= -3;
                        }
                    } else {
                        evaluators = this.idAdapter.fromJson(reader);
                        // "id" is not tracked in the mask because it has no default; a JSON null
                        // here fails at once.
                        if (evaluators == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                    }
                } else {
                    // Names not in options go to skipName and skipValue and are otherwise ignored.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -3 means "p" was present, so the plain constructor is enough; "id" is still checked
            // first.
            if (i == -3) {
                if (evaluators == null) {
                    throw Util.missingProperty("id", "id", reader);
                }
                return new EvaluatorInfo(evaluators, map);
            }
            Constructor<EvaluatorInfo> constructor = this.constructorRef;
            if (constructor == null) {
                // The extra int is the mask of absent fields and the marker parameter selects the
                // defaults constructor; with i still -1, bit 1 is set and tells it to supply the
                // default parameters.
                constructor = EvaluatorInfo.class.getDeclaredConstructor(Evaluators.class, Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Missing "id" is reported only after the constructor lookup, so the lookup and
            // caching happen even for input that then fails.
            if (evaluators == null) {
                throw Util.missingProperty("id", "id", reader);
            }
            EvaluatorInfo newInstance = constructor.newInstance(evaluators, map, Integer.valueOf(i), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // JsonAdapter
    public void toJson(JsonWriter writer, Object value) throws IOException {
        EvaluatorInfo evaluatorInfo = (EvaluatorInfo) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (evaluatorInfo == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.idAdapter.toJson(writer, evaluatorInfo.id);
        writer.name("p");
        this.parametersAdapter.toJson(writer, evaluatorInfo.parameters);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return StringHelpers.withCapacity(35, "GeneratedJsonAdapter(EvaluatorInfo)");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
