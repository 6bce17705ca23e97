/*
 * Type predicate over cancel-order messages: FIRST matches Failure and SECOND matches
 * LoadingChanged, returning the answer as a boxed Boolean.
 */
package unnamed;

public final class ResultTypeFilter extends Lambda implements ArgumentMapper<Object, Boolean> {
   public static final ResultTypeFilter FIRST = new ResultTypeFilter(0);
   public static final ResultTypeFilter SECOND = new ResultTypeFilter(1);
   public final int index;

   @Override
   public final Boolean invoke(Object it) {
      boolean matches;
      switch (this.index) {
         case 0:
            // Null, or any other message type, yields false.
            matches = it instanceof CancelOrderFeature.Msg.Failure;
            break;
         case 1:
            matches = it instanceof CancelOrderFeature.Msg.LoadingChanged;
            break;
         default:
            // only indexes 0 and 1 are ever created
            throw null;
      }

      return matches;
   }

   public ResultTypeFilter(int index) {
      // 1 is the number of arguments invoke takes.
      super(1);
      this.index = index;
   }
}
