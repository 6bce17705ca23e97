package unnamed;

/** A failed card load as the card screen's GetCards action (Left: the error). */
public final class CardsErrorMapper extends Lambda implements Function1<Throwable, CardBindViewModel.Action> {
    public static final CardsErrorMapper INSTANCE = new CardsErrorMapper();

    public CardsErrorMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        return new CardBindViewModel.Action.GetCards(new Either.Left<>((Throwable) error));
    }
}
