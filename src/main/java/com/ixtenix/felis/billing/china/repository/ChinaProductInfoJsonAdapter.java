package com.ixtenix.felis.billing.china.repository;

import b1.d_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes product info. All four strings are required on read and none may be null.
 */
public final class ChinaProductInfoJsonAdapter extends JsonAdapter<ChinaProductInfo> {
    public final JsonAdapter<String> stringAdapter;
    public final JsonReader.Options options;

    public ChinaProductInfoJsonAdapter(Moshi moshi) {
        Intrinsics.e(moshi, "moshi");
        // The JSON keys "dashboard_id" and "name" map to the fields dashboardId and productName,
        // and errors name both the field and the key. Indices 0 to 3 follow this order.
        options = JsonReader.Options.a("id", "dashboard_id", "name", "price");
        stringAdapter = moshi.c(String.class, EmptySet.a, "id");
    }

    @Override
    public ChinaProductInfo fromJson(JsonReader reader) {
        Intrinsics.e(reader, "reader");
        reader.b();
        String id = null;
        String dashboardId = null;
        String productName = null;
        String price = null;
        while (reader.z()) {
            int index = reader.i0(this.options);
            if (index == -1) {
                reader.n0();
                reader.q0();
            } else if (index == 0) {
                // A null value throws at once. An absent key throws only after the loop. A
                // repeated key keeps its last value.
                id = this.stringAdapter.fromJson(reader);
                if (id == null) {
                    throw Util.l("id", "id", reader);
                }
            } else if (index == 1) {
                dashboardId = this.stringAdapter.fromJson(reader);
                if (dashboardId == null) {
                    throw Util.l("dashboardId", "dashboard_id", reader);
                }
            } else if (index == 2) {
                productName = this.stringAdapter.fromJson(reader);
                if (productName == null) {
                    throw Util.l("productName", "name", reader);
                }
            } else if (index == 3 && (price = this.stringAdapter.fromJson(reader)) == null) {
                throw Util.l("price", "price", reader);
            }
        }
        reader.m();
        // The fields are checked in the order id, dashboardId, productName, price, so only the
        // first missing one is reported.
        if (id == null) {
            throw Util.f("id", "id", reader);
        }
        if (dashboardId == null) {
            throw Util.f("dashboardId", "dashboard_id", reader);
        }
        if (productName == null) {
            throw Util.f("productName", "name", reader);
        }
        if (price != null) {
            return new ChinaProductInfo(id, dashboardId, productName, price);
        }
        throw Util.f("price", "price", reader);
    }

    @Override
    public void toJson(JsonWriter writer, ChinaProductInfo value) {
        ChinaProductInfo chinaProductInfo = value;
        Intrinsics.e(writer, "writer");
        if (chinaProductInfo == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.b();
        writer.G("id");
        this.stringAdapter.toJson(writer, chinaProductInfo.id);
        // Written with the same snake_case keys that fromJson reads, so the output reads back.
        writer.G("dashboard_id");
        this.stringAdapter.toJson(writer, chinaProductInfo.dashboardId);
        writer.G("name");
        this.stringAdapter.toJson(writer, chinaProductInfo.productName);
        writer.G("price");
        this.stringAdapter.toJson(writer, chinaProductInfo.price);
        writer.o();
    }

    @Override
    public final String toString() {
        return d_2.h(38, "GeneratedJsonAdapter(ChinaProductInfo)");
    }
}
