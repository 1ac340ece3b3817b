/*
 * Converts a State to and from a JSON object with an integer "code" and a string "msg" through
 * Moshi. The constructor gets the child adapters from the given Moshi and builds the key table.
 * fromJson accepts the keys in any order, skips unknown keys, and fails when either value is null
 * or absent. toJson always writes "code" before "msg".
 */
package com.ixtenix.felis.authentication.uc.models;

import app.util.Outlines;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class StateJsonAdapter extends JsonAdapter<State> {
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;
    public final JsonReader.Options options;

    public StateJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order here sets the indices that selectName returns: 0 for "code" and 1 for "msg",
        // which the branches in fromJson depend on.
        options = JsonReader.Options.of("code", "msg");
        // Integer.TYPE asks for the primitive int adapter, so a JSON null for "code" comes back as
        // null and is rejected below.
        intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "code");
        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "msg");
    }

    @Override
    public State fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer code = null;
        String msg = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // A name outside the table gives -1, and both the name and its value must be skipped
            // to keep the reader aligned on the next key.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else {
                if (index != 0) {
                    if (index == 1 && (msg = this.stringAdapter.fromJson(reader)) == null) {
                        throw Util.unexpectedNull("msg", "msg", reader);
                    }
                } else if ((code = this.intAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("code", "code", reader);
                }
            }
        }
        reader.endObject();
        // Missing keys are found only after the whole object is read: {"msg":"ok"} ends the loop
        // with code still null and fails here, not inside the loop.
        if (code == null) {
            throw Util.missingProperty("code", "code", reader);
        }
        int intValue = code.intValue();
        if (msg != null) {
            return new State(intValue, msg);
        }
        throw Util.missingProperty("msg", "msg", reader);
    }

    @Override
    public void toJson(JsonWriter writer, State value) throws IOException {
        State state = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null State is refused here; wrapping the adapter in nullSafe() is needed to write JSON
        // null.
        if (state == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("code");
        this.intAdapter.toJson(writer, Integer.valueOf(state.code));
        writer.name("msg");
        this.stringAdapter.toJson(writer, state.msg);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return Outlines.buildString(27, "GeneratedJsonAdapter(State)");
    }
}
