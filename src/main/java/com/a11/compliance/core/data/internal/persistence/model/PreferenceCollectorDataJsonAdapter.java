package com.a11.compliance.core.data.internal.persistence.model;

import Ia.o_2;

import ga.B_2;
import ga.J_2;
import ga.r_2;
import ga.w_2;
import ga.x_2;

import ha.e_2;

import java.lang.reflect.Constructor;

import sa.y_2;

import text.StringHelpers;

public final class PreferenceCollectorDataJsonAdapter extends r_2 {
    /**
     * This String adapter also reads and writes failReason.
     */
    public final r_2<String> preferenceCollectorIdAdapter;
    public final r_2<PreferenceCollectorPayload> payloadAdapter;
    public final r_2<ReturnType> returnTypeAdapter;
    /**
     * Index order matters: 0 "t" is preferenceCollectorId, 1 "p" is payload, 2 "rT" is returnType
     * and 3 is "failReason". The keys must match those written in toJson.
     */
    public final w_2 options = w_2.a("t", "p", "rT", "failReason");
    public volatile Constructor<PreferenceCollectorData> constructorRef;

    public PreferenceCollectorDataJsonAdapter(J_2 moshi) {
        o_2.e(moshi, "moshi");
        y_2 annotations = y_2.a;
        this.preferenceCollectorIdAdapter = moshi.c(String.class, annotations, "preferenceCollectorId");
        this.payloadAdapter = moshi.c(PreferenceCollectorPayload.class, annotations, "payload");
        this.returnTypeAdapter = moshi.c(ReturnType.class, annotations, "returnType");
    }

    @Override // ga.r_2
    public Object fromJson(x_2 reader) {
        try {
            o_2.e(reader, "reader");
            reader.b();
            // Mask of keys not read. Each key clears one bit, from bit 0 to bit 3.
            int i = -1;
            String preferenceCollectorId = null;
            PreferenceCollectorPayload preferenceCollectorPayload = null;
            ReturnType returnType = null;
            String failReason = null;
            // No field is checked for null, so absent keys and JSON nulls are both accepted.
            while (reader.z()) {
                int index = reader.i0(this.options);
                if (index != -1) {
                    if (index == 0) {
                        preferenceCollectorId = this.preferenceCollectorIdAdapter.fromJson(reader);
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
                    // Unknown names go to n0 and q0 and are otherwise ignored.
                    reader.n0();
                    reader.q0();
                }
            }
            reader.m();
            // -16 means all four keys were read: -1 & -2 & -3 & -5 & -9 = -16. With only "t" and
            // "rT", i is -1 & -2 & -5 = -6, and the reflective constructor gets that mask.
            if (i == -16) {
                return new PreferenceCollectorData(preferenceCollectorId, preferenceCollectorPayload, returnType, failReason);
            }
            Constructor<PreferenceCollectorData> constructor = this.constructorRef;
            // Looked up once and cached in the volatile field. Concurrent first calls may each
            // look it up.
            if (constructor == null) {
                constructor = PreferenceCollectorData.class.getDeclaredConstructor(String.class, PreferenceCollectorPayload.class, ReturnType.class, String.class, Integer.TYPE, e_2.c);
                this.constructorRef = constructor;
                o_2.d(constructor, "also(...)");
            }
            PreferenceCollectorData newInstance = constructor.newInstance(preferenceCollectorId, preferenceCollectorPayload, returnType, failReason, Integer.valueOf(i), null);
            o_2.d(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // ga.r_2
    public void toJson(B_2 writer, Object value) {
        PreferenceCollectorData preferenceCollectorData = (PreferenceCollectorData) value;
        o_2.e(writer, "writer");
        if (preferenceCollectorData == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.b();
        writer.G("t");
        this.preferenceCollectorIdAdapter.toJson(writer, preferenceCollectorData.preferenceCollectorId);
        writer.G("p");
        this.payloadAdapter.toJson(writer, preferenceCollectorData.payload);
        writer.G("rT");
        this.returnTypeAdapter.toJson(writer, preferenceCollectorData.returnType);
        writer.G("failReason");
        this.preferenceCollectorIdAdapter.toJson(writer, preferenceCollectorData.failReason);
        writer.o();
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
