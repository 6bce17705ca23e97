/*
 * Null-tolerant helper that checks whether a string is blank.
 */
package unnamed;

import java.util.regex.Pattern;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public class StringUtils2 {
     static {
          Pattern.compile("\\$\\{(.*?)\\}");
     }

     /**
      * When the result is false, the argument is known to be non-null.
      */
     @EnsuresNonNullIf(
          expression = "#1",
          result = false
     )
     public static boolean isBlank(String str) {
          // Null, empty and whitespace-only strings all count as blank; trim removes characters at
          // or below space.
          return str == null || str.trim().isEmpty();
     }
}
