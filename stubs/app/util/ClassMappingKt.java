// Facade: kotlin.jvm.JvmClassMappingKt under the name the compiled code gives it; each member hands on to
// the real one.
package app.util;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ClassMappingKt {
    private ClassMappingKt() {
    }

    /** kClass.java */
    public static <T> Class<T> getJavaClass(KClass<T> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
    }
}
