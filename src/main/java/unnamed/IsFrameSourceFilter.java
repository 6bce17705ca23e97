/*
 * Shared predicate over BaseOrder values that is true only for a SearchOrderState; a null order
 * yields false.
 */
package unnamed;

public final class IsFrameSourceFilter extends Lambda implements Function1<BaseOrder, Boolean> {
   public static final IsFrameSourceFilter INSTANCE = new IsFrameSourceFilter();

   public IsFrameSourceFilter() {
      super(1);
   }

   public final Boolean invoke(BaseOrder it) {
      return it instanceof SearchOrderState;
   }
}
