/*
 * Declares a marker annotation with no elements that is kept at runtime and can be placed on
 * methods and fields.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(
   value = RetentionPolicy.RUNTIME
)
@Target(
   value = {ElementType.METHOD, ElementType.FIELD}
)
public @interface MemberMarker {
}
