package unnamed;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
   public FunctionComparator(Function2 function) {
   }

   @Override
   public final int compare(Object a, Object b) {
      // A non-Number result throws ClassCastException; only the sign matters to callers of a
      // Comparator.
      return ((Number) CompareFunction.INSTANCE.invoke(a, b)).intValue();
   }
}
