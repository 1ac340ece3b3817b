package com.a11.compliance.core.data.internal.persistence.model;

import Ia.o_2;

import ga.B_2;
import ga.J_2;
import ga.r_2;
import ga.w_2;
import ga.x_2;

import ha.e_2;

import sa.y_2;

import text.StringHelpers;

public final class PreferenceCollectorConfigJsonAdapter extends r_2 {
    /**
     * Index 0 is "screenId" and 1 is "background". Both keys are read and written with the one
     * stringAdapter.
     */
    public final w_2 options = w_2.a("screenId", "background");
    public final r_2<String> stringAdapter;

    public PreferenceCollectorConfigJsonAdapter(J_2 moshi) {
        o_2.e(moshi, "moshi");
        this.stringAdapter = moshi.c(String.class, y_2.a, "screenId");
    }

    @Override // ga.r_2
    public Object fromJson(x_2 reader) {
        o_2.e(reader, "reader");
        reader.b();
        String screenId = null;
        String background = null;
        // Both fields are required, so there is no mask or reflective path. A null value throws at
        // its key, and a missing key throws after the object closes.
        while (reader.z()) {
            int index = reader.i0(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        background = this.stringAdapter.fromJson(reader);
                        if (background == null) {
                            throw e_2.l("background", "background", reader);
                        }
                    }
                } else {
                    screenId = this.stringAdapter.fromJson(reader);
                    if (screenId == null) {
                        throw e_2.l("screenId", "screenId", reader);
                    }
                }
            } else {
                // Unknown names go to n0 and q0 and are otherwise ignored.
                reader.n0();
                reader.q0();
            }
        }
        reader.m();
        // screenId is checked first, so when both keys are missing the error names screenId.
        if (screenId == null) {
            throw e_2.f("screenId", "screenId", reader);
        }
        if (background != null) {
            return new PreferenceCollectorConfig(screenId, background);
        }
        throw e_2.f("background", "background", reader);
    }

    @Override // ga.r_2
    public void toJson(B_2 writer, Object value) {
        PreferenceCollectorConfig preferenceCollectorConfig = (PreferenceCollectorConfig) value;
        o_2.e(writer, "writer");
        if (preferenceCollectorConfig == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.b();
        writer.G("screenId");
        this.stringAdapter.toJson(writer, preferenceCollectorConfig.screenId);
        writer.G("background");
        this.stringAdapter.toJson(writer, preferenceCollectorConfig.background);
        writer.o();
    }

    @Override
    public final String toString() {
        return StringHelpers.withCapacity(47, "GeneratedJsonAdapter(PreferenceCollectorConfig)");
    }
}
