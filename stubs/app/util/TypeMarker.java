// A marker annotation without arguments that the compiled code puts on enums; which library
// annotation it was is not known (perhaps androidx.annotation.Keep), so this is a plain marker on types.
package app.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface TypeMarker {
}
