/*
 * Defines a single shared no-value result whose toString returns "kotlin.Unit".
 */
package unnamed;

public final class UnitValue {
   public static final UnitValue INSTANCE = new UnitValue();

   @Override
   public String toString() {
      return "kotlin.Unit";
   }
}
