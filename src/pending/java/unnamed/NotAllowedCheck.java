/*
 * Ignores its argument and returns true when the feature's current state has no rating, as
 * reported by OrderFeature.access$hasRating.
 */
package unnamed;

public final class NotAllowedCheck extends Lambda implements Function1<UnitValue, Boolean> {

   public final OrderFeature feature;


   public NotAllowedCheck(OrderFeature var1) {
      super(1);
      this.feature = var1;
   }

   @Override
   public Object invoke(Object it) {
      OrderFeature var2 = this.feature;
      return !OrderFeature.access$hasRating(var2, OrderFeature.access$currentState(var2));
   }
}
