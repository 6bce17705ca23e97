package unnamed;

import java.util.List;

/** The stored cards as the card screen's GetCards action (Right: the cards). */
public final class CardsResultMapper extends Lambda implements Function1<List<Card>, CardBindViewModel.Action> {
    public static final CardsResultMapper INSTANCE = new CardsResultMapper();

    public CardsResultMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object cards) {
        return new CardBindViewModel.Action.GetCards(new Either.Right<>((List<Card>) cards));
    }
}
