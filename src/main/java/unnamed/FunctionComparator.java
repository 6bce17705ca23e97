/*
 * Turns a two-argument Function2 into a Comparator: compare calls it with both objects and uses
 * intValue() of the Number it must return.
 */
package unnamed;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
   private final Function2 function;

   public FunctionComparator(Function2 function) {
      this.function = function;
   }

   @Override
   public final int compare(Object a, Object b) {
      return ((Number) function.invoke(a, b)).intValue();
   }
}
