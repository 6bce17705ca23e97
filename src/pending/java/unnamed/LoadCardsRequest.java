package unnamed;
import kotlin.Unit;

public final class LoadCardsRequest extends Lambda implements Function1<ja4.a, Unit> {
    public static final LoadCardsRequest INSTANCE = new LoadCardsRequest();

    @Override
    public Unit invoke(ja4.a builder) {
        // Target for refreshCards, whose reply replaces all saved cards.
        builder.a_7 = TaxiUtils.buildApiUrl("acquiring/cards", 3);
        return Unit.INSTANCE;
    }

    public LoadCardsRequest() {
        super(1);
    }
}
