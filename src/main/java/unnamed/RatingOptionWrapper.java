/*
 * A shared one-argument function that wraps a RatingOption in a RatingOptionToggled effect. The
 * super call names that effect's constructor.
 */
package unnamed;

public final class RatingOptionWrapper extends FunctionReference implements Function1<RatingOption, OrderFeature.Effect.RatingOptionToggled> {

    public static final RatingOptionWrapper INSTANCE = new RatingOptionWrapper();

    @Override
    public Object invoke(Object o) {
        return new OrderFeature.Effect.RatingOptionToggled((RatingOption) o);
    }

    public RatingOptionWrapper() {
        super(1, OrderFeature.Effect.RatingOptionToggled.class, "<init>", "<init>(Lru/syrelio/data/rating/RatingOption;)V", 0);
    }
}
