/*
 * Converts a ChinaPendingPurchase to and from a JSON object with two required string keys,
 * "productId" and "transactionId". fromJson reads the keys in any order, skips unknown ones, and
 * rejects a JSON null at once. It rejects an absent key only after the object ends. toJson writes
 * both keys in a fixed order.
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

public final class ChinaPendingPurchaseJsonAdapter extends JsonAdapter<ChinaPendingPurchase> {
    public final JsonAdapter<String> stringAdapter;
    public final JsonReader.Options options;

    public ChinaPendingPurchaseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns 0 for "productId" and 1 for "transactionId", matching the branches
        // below.
        options = JsonReader.Options.of("productId", "transactionId");
        // One String adapter serves both fields, since both are required.
        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "productId");
    }

    @Override
    public ChinaPendingPurchase fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String productId = null;
        String transactionId = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Unknown keys are skipped. For example,
            // {"productId":"p1","extra":1,"transactionId":"t9"} yields
            // ChinaPendingPurchase("p1","t9").
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                // A JSON null fails on the spot with unexpectedNull, which is a different error
                // from a key that never appears.
                if (index == 1 && (transactionId = this.stringAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("transactionId", "transactionId", reader);
                }
            } else if ((productId = this.stringAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("productId", "productId", reader);
            }
        }
        reader.endObject();
        // If both keys are missing, productId is reported, because it is checked first.
        if (productId == null) {
            throw Util.missingProperty("productId", "productId", reader);
        }
        if (transactionId != null) {
            return new ChinaPendingPurchase(productId, transactionId);
        }
        throw Util.missingProperty("transactionId", "transactionId", reader);
    }

    @Override
    public void toJson(JsonWriter writer, ChinaPendingPurchase value) throws java.io.IOException {
        ChinaPendingPurchase chinaPendingPurchase = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused here; wrap the adapter in nullSafe() to write JSON null.
        if (chinaPendingPurchase == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("productId");
        this.stringAdapter.toJson(writer, chinaPendingPurchase.productId);
        writer.name("transactionId");
        this.stringAdapter.toJson(writer, chinaPendingPurchase.transactionId);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return Outlines.buildString(42, "GeneratedJsonAdapter(ChinaPendingPurchase)");
    }
}
