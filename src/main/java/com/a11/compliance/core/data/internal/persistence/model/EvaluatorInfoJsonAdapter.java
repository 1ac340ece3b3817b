package com.a11.compliance.core.data.internal.persistence.model;

import Ia.o_2;

import ga.B_2;
import ga.J_2;
import ga.O_2;
import ga.r_2;
import ga.w_2;
import ga.x_2;

import ha.e_2;

import java.lang.reflect.Constructor;
import java.util.Map;

import sa.y_2;

import text.StringHelpers;

public final class EvaluatorInfoJsonAdapter extends r_2 {
    public final r_2<Evaluators> idAdapter;
    public final r_2<Map<String, String>> parametersAdapter;
    /**
     * The order sets the index that i0 returns: 0 is "id" and 1 is "p". The branches in fromJson
     * must match this order.
     */
    public final w_2 options = w_2.a("id", "p");
    /**
     * Looked up lazily and cached. It is volatile so other threads see it, though two first calls
     * may each look it up.
     */
    public volatile Constructor<EvaluatorInfo> constructorRef;

    public EvaluatorInfoJsonAdapter(J_2 moshi) {
        o_2.e(moshi, "moshi");
        y_2 annotations = y_2.a;
        this.idAdapter = moshi.c(Evaluators.class, annotations, "id");
        this.parametersAdapter = moshi.c(O_2.f(Map.class, String.class, String.class), annotations, "parameters");
    }

    @Override // ga.r_2
    public Object fromJson(x_2 reader) {
        try {
            o_2.e(reader, "reader");
            Evaluators evaluators = null;
            // Bit mask of fields not read, with all bits set at the start. Reading "p" clears bit
            // 1, so -1 & -3 = -3.
            int i = -1;
            reader.b();
            Map<String, String> map = null;
            while (reader.z()) {
                int index = reader.i0(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            map = this.parametersAdapter.fromJson(reader);
                            i &= -3;
                        }
                    } else {
                        evaluators = this.idAdapter.fromJson(reader);
                        // A JSON null for "id" throws right away. A missing "id" throws only after
                        // the object is closed.
                        if (evaluators == null) {
                            throw e_2.l("id", "id", reader);
                        }
                    }
                } else {
                    // Names not in options go to n0 and q0 and are otherwise ignored.
                    reader.n0();
                    reader.q0();
                }
            }
            reader.m();
            // -3 means "p" was present, so the plain constructor gets every value. Otherwise the
            // mask is passed to the reflective constructor.
            if (i == -3) {
                if (evaluators == null) {
                    throw e_2.f("id", "id", reader);
                }
                return new EvaluatorInfo(evaluators, map);
            }
            Constructor<EvaluatorInfo> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = EvaluatorInfo.class.getDeclaredConstructor(Evaluators.class, Map.class, Integer.TYPE, e_2.c);
                this.constructorRef = constructor;
                o_2.d(constructor, "also(...)");
            }
            if (evaluators == null) {
                throw e_2.f("id", "id", reader);
            }
            EvaluatorInfo newInstance = constructor.newInstance(evaluators, map, Integer.valueOf(i), null);
            o_2.d(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // ga.r_2
    public void toJson(B_2 writer, Object value) {
        EvaluatorInfo evaluatorInfo = (EvaluatorInfo) value;
        o_2.e(writer, "writer");
        if (evaluatorInfo == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.b();
        writer.G("id");
        this.idAdapter.toJson(writer, evaluatorInfo.id);
        writer.G("p");
        this.parametersAdapter.toJson(writer, evaluatorInfo.parameters);
        writer.o();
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
