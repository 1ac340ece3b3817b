/*
 * Converts a ChinaProductInfo to and from a JSON object with four required strings. The JSON keys
 * are "id", "dashboard_id", "name" and "price", and the last three map to the fields dashboardId,
 * productName and price. fromJson accepts the keys in any order, skips unknown keys, and fails on
 * a JSON null at once. It fails on an absent key after the object ends, checking id, dashboardId,
 * productName and then price. toJson writes the four keys back under their JSON names.
 */
package com.ixtenix.felis.billing.china.repository;

import app.util.Outlines;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ChinaProductInfoJsonAdapter extends JsonAdapter<ChinaProductInfo> {
    public final JsonAdapter<String> stringAdapter;
    public final JsonReader.Options options;

    public ChinaProductInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The names are the JSON keys, not the field names, and their order gives indices 0 to 3
        // for the branches in fromJson.
        options = JsonReader.Options.of("id", "dashboard_id", "name", "price");
        // All four fields are required strings, so one adapter serves them all.
        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
    }

    @Override
    public ChinaProductInfo fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String id = null;
        String dashboardId = null;
        String productName = null;
        String price = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // -1 marks a key outside the table; the name and its value are both skipped.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                id = this.stringAdapter.fromJson(reader);
                if (id == null) {
                    throw Util.unexpectedNull("id", "id", reader);
                }
            } else if (index == 1) {
                dashboardId = this.stringAdapter.fromJson(reader);
                if (dashboardId == null) {
                    // Errors pass the field name first and the JSON key second, such as
                    // dashboardId and dashboard_id, so a message points to both.
                    throw Util.unexpectedNull("dashboardId", "dashboard_id", reader);
                }
            } else if (index == 2) {
                productName = this.stringAdapter.fromJson(reader);
                if (productName == null) {
                    throw Util.unexpectedNull("productName", "name", reader);
                }
            } else if (index == 3 && (price = this.stringAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("price", "price", reader);
            }
        }
        reader.endObject();
        // When several keys are missing, only the first in this order is reported; an object with
        // only "price" fails on id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        }
        if (dashboardId == null) {
            throw Util.missingProperty("dashboardId", "dashboard_id", reader);
        }
        if (productName == null) {
            throw Util.missingProperty("productName", "name", reader);
        }
        if (price != null) {
            return new ChinaProductInfo(id, dashboardId, productName, price);
        }
        throw Util.missingProperty("price", "price", reader);
    }

    @Override
    public void toJson(JsonWriter writer, ChinaProductInfo value) throws java.io.IOException {
        ChinaProductInfo chinaProductInfo = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null object is refused; nullSafe() is needed to write JSON null.
        if (chinaProductInfo == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Writing under the JSON names means that fromJson can read the output back into an equal
        // set of fields.
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, chinaProductInfo.id);
        writer.name("dashboard_id");
        this.stringAdapter.toJson(writer, chinaProductInfo.dashboardId);
        writer.name("name");
        this.stringAdapter.toJson(writer, chinaProductInfo.productName);
        writer.name("price");
        this.stringAdapter.toJson(writer, chinaProductInfo.price);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return Outlines.buildString(38, "GeneratedJsonAdapter(ChinaProductInfo)");
    }
}
