/*
 * Turns an integer rating into a RatingOptionsChanged effect. The effect carries the option set
 * the owner's rating repository keeps for that rating, or Kotlin's EmptySet when no entry exists.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.EmptySet;

public final class IdToSetMapper extends LambdaBase implements Function1<Integer, OrderFeature.Effect.RatingOptionsChanged> {
  public final OrderFeature owner;

  @Override
  public Object invoke(Object o) {
    // Any boxed Number is accepted, and intValue truncates non-integers.
    int rating = ((Number)o).intValue();
    Set options = (Set)this.owner.getRatingRepository().ratingOptions.get(rating);
    if (options == null) {
      options = EmptySet.INSTANCE;
    }

    return new OrderFeature.Effect.RatingOptionsChanged(rating, options);
  }

  public IdToSetMapper(OrderFeature owner) {
    super(1);
    this.owner = owner;
  }
}
