/*
 * Reads and writes VerificationStoreData as a JSON object with the keys appId, cpOrderId, uid and
 * paymentProvider. fromJson fills one local per key and skips unknown keys. It then requires appId
 * and paymentProvider before calling the constructor, while cpOrderId and uid may be null or
 * absent. toJson writes all four keys in a fixed order.
 */
package com.ixtenix.felis.billing.china.helper;

import app.util.Outlines;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class VerificationStoreDataJsonAdapter extends JsonAdapter<VerificationStoreData> {
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<String> stringAdapter;
    public final JsonReader.Options options;

    public VerificationStoreDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The index of each name here selects its branch in fromJson: appId 0, cpOrderId 1, uid 2,
        // paymentProvider 3.
        options = JsonReader.Options.of("appId", "cpOrderId", "uid", "paymentProvider");
        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "appId");
        // Both adapters are requested for String with no annotations. Only the checks in fromJson
        // make them differ: results of stringAdapter are null-checked, while results of
        // nullableStringAdapter are taken as they are.
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "cpOrderId");
    }

    @Override
    public VerificationStoreData fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String appId = null;
        String cpOrderId = null;
        String uid = null;
        String paymentProvider = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // -1 means the key is not in options; the name and its value are both skipped so extra
            // keys do no harm.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // If a key appears twice, the later value overwrites the earlier one.
                appId = this.stringAdapter.fromJson(reader);
                if (appId == null) {
                    throw Util.unexpectedNull("appId", "appId", reader);
                }
            } else if (index == 1) {
                // A JSON null or a missing key leaves cpOrderId and uid null, which the
                // constructor accepts.
                cpOrderId = this.nullableStringAdapter.fromJson(reader);
            } else if (index == 2) {
                uid = this.nullableStringAdapter.fromJson(reader);
            } else if (index == 3 && (paymentProvider = this.stringAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("paymentProvider", "paymentProvider", reader);
            }
        }
        reader.endObject();
        // Presence is checked only after the object is closed. For example,
        // {"appId":"a","uid":null} passes this check but then fails below because paymentProvider
        // is missing.
        if (appId == null) {
            throw Util.missingProperty("appId", "appId", reader);
        }
        if (paymentProvider != null) {
            return new VerificationStoreData(appId, cpOrderId, uid, paymentProvider);
        }
        throw Util.missingProperty("paymentProvider", "paymentProvider", reader);
    }

    @Override
    public void toJson(JsonWriter writer, VerificationStoreData value) throws java.io.IOException {
        VerificationStoreData verificationStoreData = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null object is refused; nullSafe() is needed to write JSON null.
        if (verificationStoreData == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("appId");
        this.stringAdapter.toJson(writer, verificationStoreData.appId);
        writer.name("cpOrderId");
        // A null cpOrderId or uid goes to the nullable adapter instead of being rejected.
        this.nullableStringAdapter.toJson(writer, verificationStoreData.cpOrderId);
        writer.name("uid");
        this.nullableStringAdapter.toJson(writer, verificationStoreData.uid);
        writer.name("paymentProvider");
        this.stringAdapter.toJson(writer, verificationStoreData.paymentProvider);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return Outlines.buildString(43, "GeneratedJsonAdapter(VerificationStoreData)");
    }
}
