// Facade: an obfuscated annotation without arguments that the first commit puts on enums. Which
// library annotation it was is not known (perhaps androidx.annotation.Keep); an annotation cannot be
// a subtype of another, so this is a plain marker on types.
package j;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface a_2 {
}
